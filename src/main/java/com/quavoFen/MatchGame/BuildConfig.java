package com.quavoFen.MatchGame;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
