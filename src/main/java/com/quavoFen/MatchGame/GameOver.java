/*
 * Shows the end-of-game screen: the score and time strings from the starting intent's extras, plus
 * five image buttons that lead to other screens. onCreate reads the display size first, because
 * every margin is scaled from a 320 by 480 reference layout by multiplying by width/320 or
 * height/480 with integer division. Each navigation button starts its target activity and finishes
 * this one. The feedback button instead opens a mail composer and leaves this screen in place.
 * Touches that no view consumes reach onTouchEvent, which maps three screen rectangles to further
 * screens. onStart and onStop open and close a Flurry analytics session.
 */
package com.quavoFen.MatchGame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

public class GameOver extends Activity{
	ImageButton menu_btn, feedback_btn, invention_btn, 
	top_score_btn, play_again_btn;
	/**
	 * Display size in pixels, set once in onCreate; onTouchEvent scales its hit rectangles with
	 * these same values, so they track the laid-out buttons.
	 */
	int width, height;
	 TextView score_txt  = null;
	 TextView time_txt = null;
	
	 @Override
	    public void onStart() {
	        super.onStart();
	        // Each start opens a session and logs one page view; onStop ends it, so the two
	        // callbacks stay paired.
	        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	        FlurryAgent.onPageView();
	    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_over_layout);
		// The size must be known before any setMargins call below, since every margin is computed
		// from width and height.
		Display display = ((WindowManager) getSystemService(
    			Context.WINDOW_SERVICE)).getDefaultDisplay();
		width = display.getWidth();
		height = display.getHeight();
		
		 menu_btn = (ImageButton) findViewById(R.id.gameOver_menu_btn);
		menu_btn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), MenuScreen.class);
				startActivity(intent);
				finish();
			}
		});
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT);
		// Margins go left, top, right, bottom. On a 480 by 800 display, 180*480/320 gives 270, and
		// 410*800/480 gives 328000/480, truncated to 683; multiplying before dividing matters,
		// since 410/480 alone is 0 in integer arithmetic.
		param.setMargins(180*width/320, 410*height/480, 37*width/320, 41*height/480);
		menu_btn.setLayoutParams(param);
		
		 feedback_btn = (ImageButton) findViewById(R.id.gameOver_feedback_btn);
		 feedback_btn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_SENDTO);
				intent.setData(Uri.parse("mailto:feedback@matchgame.example?subject=Black Inventors Match Game Feedback&body="));
				// This button does not call finish, so the game-over screen is still there when
				// the mail app returns.
				startActivityForResult(intent, 1);
			}
		});
		 RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 
					LayoutParams.WRAP_CONTENT);
			param1.setMargins(31*width/320, 410*height/480, 188*width/320, 145*height/480);
			feedback_btn.setLayoutParams(param1);
		
		 invention_btn = (ImageButton) findViewById(R.id.gameOver_invention_btn);
		invention_btn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), InventionList.class);
				startActivity(intent);
				finish();
			}
		});
		 RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 
					LayoutParams.WRAP_CONTENT);
			param2.setMargins(107*width/320, 354*height/480, 108*width/320, 98*height/480);
			invention_btn.setLayoutParams(param2);
		 
		
		 top_score_btn = (ImageButton) findViewById(R.id.gameOver_topscore_btn);
		top_score_btn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), TopScore.class);
				startActivity(intent);
				finish();
			}
		});
		 RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 
					LayoutParams.WRAP_CONTENT);
			param3.setMargins(180*width/320, 307*height/480, 37*width/320, 145*height/480);
			top_score_btn.setLayoutParams(param3);
			
			play_again_btn = (ImageButton) findViewById(R.id.gameOver_playagain_btn);
			play_again_btn.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					Intent intent = new Intent(getApplicationContext(), GameBoard.class);
					startActivity(intent);
					finish();
				}
			});
			 RelativeLayout.LayoutParams param4 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 
						LayoutParams.WRAP_CONTENT);
				param4.setMargins(31*width/320, 307*height/480, 188*width/320, 145*height/480);
				play_again_btn.setLayoutParams(param4);
				
			

				 time_txt = (TextView) findViewById(R.id.gameOver_time);
					time_txt.setText(getIntent().getStringExtra("time"));
					 RelativeLayout.LayoutParams param5 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 
								LayoutParams.WRAP_CONTENT);
					 // A fresh LayoutParams carries none of the XML rules, so top and right
					 // alignment are added again; score sits at 200/480 of the height and time at
					 // 240/480, both 60/320 of the width in from the right edge.
					 param5.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					 param5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					 param5.setMargins(0, 240*height/480, 60*width/320,0);
						time_txt.setLayoutParams(param5);
					
			
					 score_txt = (TextView) findViewById(R.id.gameOver_score);
						score_txt.setText(getIntent().getStringExtra("score"));
						
						 RelativeLayout.LayoutParams param6 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 
									LayoutParams.WRAP_CONTENT);
						 param6.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						 param6.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						 param6.setMargins(0, 200*height/480, 60*width/320,0);
						 score_txt.setLayoutParams(param6);
						


	}
	public boolean onTouchEvent(MotionEvent event) {
		
		float touchX = event.getX();
		float touchY =event.getY(); 
		// A tap brings a press, moves and a release; only the press opens a screen.
		if(event.getAction() != MotionEvent.ACTION_DOWN)
			return super.onTouchEvent(event);
		// Rectangles are tested in order and the first hit wins. The first two overlap where x
		// lies between 228/320 and 262/320 of the width and y between 81/480 and 124/480, and that
		// area goes to the first. On a 480-pixel-wide screen the first spans x 342 to 462.
		if(touchX >(width*228)/320 && touchX < width*308/320
				&& touchY > (height*5)/480 && touchY < (height*124)/480) {
			Intent intent = new Intent(getApplicationContext(), AboutAyeshaMyles.class);
			intent.putExtra("who", "myles");
			startActivityIfNeeded(intent, 1);
			// Each hit starts the next screen and then finishes this one, so Back does not return
			// here.
			finish();
		}
		else if(touchX >(width*151)/320 && touchX < (width*262)/320
				&& touchY > (height*81)/480 && touchY < (height*187)/480) {
			Intent intent = new Intent(getApplicationContext(), AboutAyeshaMyles.class);
			intent.putExtra("who", "ayesha");
			startActivityIfNeeded(intent, 1);
			finish();
		}
		else if(touchX >(width*19)/320 && touchX < (width*145)/320 
				&& touchY > (height*108)/480 && touchY < (height*172)/480) {
			Intent intent = new Intent(getApplicationContext(), MatchGame.class);
			startActivityIfNeeded(intent, 1);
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
