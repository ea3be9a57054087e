/*
 * Shows the instructions screen and routes the user elsewhere: the menu button opens the menu
 * screen, and presses inside three regions open either the about screen, with one of two who
 * values, or the main screen. Each route starts the next activity and then finishes this one.
 * Positions are written for a 320 by 480 reference and scaled to the display size read in
 * onCreate, which touch handling relies on.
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

public class InstructionScreen extends Activity{
	int width;
	int height;
	ImageButton menu_Btn = null;
    
	@Override
	public void onStart() {
		super.onStart();
		// Opens an analytics session, which is paired with the end call in onStop.
		FlurryAgent.onStartSession(this, "FLURRY_API_KEY");
		FlurryAgent.onPageView();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.instruction_layout);
		
		Display displ = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		width = displ.getWidth();
		height = displ.getHeight();

		menu_Btn = (ImageButton)findViewById(R.id.instr_menu_btn);
		menu_Btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// go back to the menu screen
				Intent i = new Intent(getApplicationContext(), MenuScreen.class);
				startActivityIfNeeded(i, 1);
				finish();
			}
		});
		
		//set margins of menu btn
		RelativeLayout.LayoutParams myParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		// On a 320 by 480 display these margins are the literal numbers; on a 480 by 800 display
		// the left margin is 207*480/320 = 310 pixels, with the fraction dropped.
		myParam.setMargins(207*width/320, 10*height/480, 21*width/320, 436*height/480);
		menu_Btn.setLayoutParams(myParam);
		
	}
 	
 	@Override
 	public boolean onTouchEvent(MotionEvent event) {
 		float xCord = event.getX();
		float yCord = event.getY();
		// A tap brings a press, moves and a release; only the press opens a screen.
		if(event.getAction() != MotionEvent.ACTION_DOWN)
			return super.onTouchEvent(event);
		Intent i;
			// Each bound is an integer product divided before the float comparison. The two
			// right-hand regions overlap where x is 210 to 220 and y is 345 to 370 on the
			// reference size, and a press there takes the earlier branch.
			if(xCord > 10*width/320 && xCord < 90*width/320
					&& yCord > 330*height/480 && yCord < 450*height/480) {
				i = new Intent(getApplicationContext(), AboutAyeshaMyles.class);
				i.putExtra("who", "myles");
				startActivityIfNeeded(i, 1);
				finish();
			}
			else if(xCord > 210*width/320 && xCord < 320*width/320
					&& yCord > 345*height/480 && yCord < 457*height/480) {
				i = new Intent(getApplicationContext(), AboutAyeshaMyles.class);
				i.putExtra("who", "ayesha");
				startActivityIfNeeded(i, 1);
				finish();
			}
			else if(xCord > 95*width/320 && xCord < 220*width/320
					&& yCord > 305*height/480 && yCord < 370*height/480) {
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
