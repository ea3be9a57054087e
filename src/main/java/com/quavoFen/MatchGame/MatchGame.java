/*
 * Runs the main screen. The about button opens AboutScreen, the play button opens the menu screen,
 * and presses in four regions open the about screen with one of two who values, the invention
 * list, or a fresh copy of this screen. Every route starts the target and finishes this activity.
 * Button margins and region bounds are written for a 320 by 480 reference and scaled by the
 * display size read in onCreate, and analytics sessions open in onStart and close in onStop.
 */
package com.quavoFen.MatchGame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;

public class MatchGame extends Activity {
	ImageButton about = null;
	ImageButton play = null;
	int width;
	int height;
	@Override
	public void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "FLURRY_API_KEY");
		FlurryAgent.onPageView();
	}
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.main_screen);
        Display displ = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		width = displ.getWidth();
		height = displ.getHeight();
        about = (ImageButton)findViewById(R.id.abt_btn);
        about.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), AboutScreen.class);
				startActivityIfNeeded(i, 0);
				finish();
			}
		});
        // setmargins of about button
        RelativeLayout.LayoutParams myParamAbt = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Top and bottom margins add up to 449 of 480 reference pixels, leaving 31 for the button;
		// at 800 pixels high the top margin is 251*800/480 = 418.
		myParamAbt.setMargins(222*width/320, 251*height/480, 11*width/320, 198*height/480);
		about.setLayoutParams(myParamAbt);
		
        play = (ImageButton)findViewById(R.id.play_btn);
        play.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), MenuScreen.class);
				startActivityIfNeeded(i, 1);
				finish();
			}
		});
        RelativeLayout.LayoutParams myParamPlay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Same left and right margins as the about button, but 63 reference pixels lower, so the
		// two buttons stack.
		myParamPlay.setMargins(222*width/320, 314*height/480, 11*width/320, 135*height/480);
	    play.setLayoutParams(myParamPlay);
   
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
 		float xCord = event.getX();
		float yCord = event.getY();
		// A tap brings a press, moves and a release; only the press opens a screen.
		if(event.getAction() != MotionEvent.ACTION_DOWN)
			return super.onTouchEvent(event);
		Intent i;
			// Region order matters: the first two regions overlap where x is 113 to 120, so a
			// press there takes the first branch.
			if(xCord > 6*width/320 && xCord < 120*width/320
					&& yCord > 184*height/480 && yCord < 434*height/480) {
				i = new Intent(getApplicationContext(), AboutAyeshaMyles.class);
				i.putExtra("who", "myles");
				startActivityIfNeeded(i, 1);
				finish();
			}
			else if(xCord > 113*width/320 && xCord < 224*width/320
					&& yCord > 187*height/480 && yCord < 434*height/480) {
				i = new Intent(getApplicationContext(), AboutAyeshaMyles.class);
				i.putExtra("who", "ayesha");
				startActivityIfNeeded(i, 1);
				finish();
			}

			else if(xCord > 48*width/320 && xCord < 238*width/320
					&& yCord > 8*height/480 && yCord < 81*height/480) {
				i  = new Intent(getApplicationContext(), InventionList.class);
				startActivityIfNeeded(i, 1);
				finish();
			}
			else if(xCord > 90*width/320 && xCord < 224*width/320
					&& yCord > 100*height/480 && yCord < 162*height/480) {
				// Opens a new instance of this same screen and finishes the current one.
				i = new Intent(getApplicationContext(), MatchGame.class);
				startActivityIfNeeded(i, 1);
				finish();
			}
 		return super.onTouchEvent(event);
 	}
	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
