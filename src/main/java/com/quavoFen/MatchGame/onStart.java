/*
 * Declares an empty annotation type with no elements.
 */
package com.quavoFen.MatchGame;

public @interface onStart
{
}
