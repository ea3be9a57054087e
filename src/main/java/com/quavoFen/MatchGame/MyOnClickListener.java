/*
 * Click listener that plays the rotate_anim animation, loaded from the context it was built with,
 * on whichever view was clicked; the position argument is not stored.
 */
package com.quavoFen.MatchGame;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * set the features of buttons when
 * they are clicked
 *
 */

class MyOnClickListener implements View.OnClickListener
{
	    Context mContext;
	    
	    public MyOnClickListener(Context context, int position){
	    	this.mContext = context;
	    }
	    
    	public void onClick(View v){
    		Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_anim);
    		v.startAnimation(animation);
    	}
}
