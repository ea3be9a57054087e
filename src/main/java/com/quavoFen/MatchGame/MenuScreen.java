/*
 * Main menu: lays out seven image buttons with margins scaled from a 320 by 480 design and sends
 * each to its screen. The three difficulty buttons use startActivity and keep the menu underneath,
 * so finishing a board such as Medium_GameBoard returns here. The about, instruction, invention
 * and top-score buttons use startActivityIfNeeded with request codes 0 to 3. Presses on fixed
 * areas of the background, handled in onTouchEvent, open further screens and finish the menu.
 */
package com.quavoFen.MatchGame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;

/**
 * 	This class will 
 * 	dynamically place all the imagebuttons
 * 	of main menu
 * 
 */


public class MenuScreen extends Activity {

	ImageButton abt_Btn = null;
	ImageButton invention_btn = null;
	ImageButton top_score_btn = null;
	ImageButton instrn_btn = null;
	ImageButton easy_btn = null;
	ImageButton medium_btn = null;
	ImageButton hard_btn = null;
	/**
	 * Screen size in pixels, read once in onCreate and used both for button margins and for the
	 * touch areas.
	 */
	int width, height;
	/**
	 * Flurry - stats
	 */
	@Override
	public void onStart() {
	    super.onStart();
	    // Starts an analytics session for the menu, which onStop closes.
	    FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	    FlurryAgent.onPageView();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		    setContentView(R.layout.menu_layout);
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			 width = display.getWidth();
			 height = display.getHeight();
			
				/**
				 * set the characteristics of
				 * about button
				 */
		 	 	abt_Btn = (ImageButton) findViewById(R.id.opt_abt_btn);
		    	 	abt_Btn.setOnClickListener(new View.OnClickListener() 
		    	 	{
		    	 		public void onClick(View v) 
		    	 		{
		    	 			Intent intentIn = new Intent(getApplicationContext(), AboutScreen.class);
		    	 			startActivityIfNeeded(intentIn, 0);
		    	 		}
		    	 	});
		    	 
		    	 	RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);						    	
		    	 	// Margins on all four sides are scaled from the 320x480 layout with integer
		    	 	// division; e.g. on 480x800, left = (480*37)/320 = 55 and top = (800*341)/480
		    	 	// = 568.
		    	 	param.setMargins((width*37)/320, (height*341)/480, (width*180)/320,(height*102)/480);
		    	 	abt_Btn.setLayoutParams(param);
			    	
		    	
		    	 	/**
		    	 	 * set the characteristics of
		    	 	 * instruction button
		    	 	 */
		    	 	
		    	 	instrn_btn = (ImageButton) findViewById(R.id.opt_instr_btn);
		    	 	instrn_btn.setOnClickListener(new View.OnClickListener() 
		    	 	{
		    	 		public void onClick(View v) 
		    	 		{
		    	 			Intent intentIn = new Intent(getApplicationContext(), InstructionScreen.class);
		    	 			startActivityIfNeeded(intentIn, 1);
		    	 		}
		    	 	});
		    	 
		    	 	RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);						    	
		    	 	// The instruction and top-score buttons share the lower row (top 400/480); the
		    	 	// invention and about buttons share the row above (top 341/480).
		    	 	param1.setMargins((width*174)/320, (height*400)/480, (width*43)/320,(height*43)/480);
		        	instrn_btn.setLayoutParams(param1);	    	
				
		    
		    	/**
		    	 * set the characteristics of
		    	 * invention button
		    	 */
		    	
		    	invention_btn = (ImageButton) findViewById(R.id.opt_invention_btn);
		    	invention_btn.setOnClickListener(new View.OnClickListener() 
		    	{
		    		public void onClick(View v) 
		    		{
		    			Intent intentIn = new Intent(getApplicationContext(), InventionList.class);
		    			startActivityIfNeeded(intentIn, 2);
			
		    		}
		    	});
		    	
		    	RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);						    	
		    	param2.setMargins((width*174)/320, (height*341)/480, (width*43)/320,(height*102)/480);
		    	invention_btn.setLayoutParams(param2);
		    	
		    	
		    	/**
		    	 * set the characteristics of
		    	 * top_score button
		    	 */
		    	
		    	top_score_btn = (ImageButton) findViewById(R.id.opt_topScore_btn);
		    	top_score_btn.setOnClickListener(new View.OnClickListener() {
		    		public void onClick(View v) {
		    			Intent intentIn = new Intent(getApplicationContext(), TopScore.class);
		    			startActivityIfNeeded(intentIn, 3);
		    		}
		    	});
		    	
		    	RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);						    	
		    	param3.setMargins((width*37)/320, (height*400)/480, (width*180)/320,(height*43)/480);
		    	top_score_btn.setLayoutParams(param3);
		    	
		    	
		    	/**
		    	 * set the characteristics of
		    	 * easy game button
		    	 */
		    	
		    	easy_btn = (ImageButton) findViewById(R.id.opt_easy__btn);
		    	easy_btn.setOnClickListener(new View.OnClickListener() {
		    		public void onClick(View v) {
		    			// Plain startActivity, so the menu stays below the board.
		    			Intent intentIn = new Intent(getApplicationContext(), GameBoard.class);
		    			startActivity(intentIn);
		    			
		    		}
		    	});
		    	RelativeLayout.LayoutParams param4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);						    	
		    	// The three difficulty buttons share one row (top 280/480), at left offsets 5, 109
		    	// and 213 of 320.
		    	param4.setMargins((width*5)/320, (height*280)/480, (width*213)/320,(height*158)/480);
		    	easy_btn.setLayoutParams(param4);
		    	
		    	
		    	
		    	/**
		    	 * set the characteristics of medium
		    	 * game button
		    	 */
		    	
		    	medium_btn = (ImageButton) findViewById(R.id.opt_medium_abt_btn);
		    	medium_btn.setOnClickListener(new View.OnClickListener() {
		    		public void onClick(View v) {
		    			Intent intentIn = new Intent(getApplicationContext(), Medium_GameBoard.class);
		    			startActivity(intentIn);
		    		}
		    	});
		    	RelativeLayout.LayoutParams param5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);						    	
		    	param5.setMargins((width*109)/320, (height*280)/480, (width*109)/320,(height*158)/480);
		    	medium_btn.setLayoutParams(param5);
		    	
		    	
		    	
		    	/**
		    	 * set the characteristics of
		    	 * hard game button
		    	 */
		    	
		    	hard_btn = (ImageButton) findViewById(R.id.opt_hard_btn);
		    	hard_btn.setOnClickListener(new View.OnClickListener() {
		    		public void onClick(View v) {
		    			Intent intentIn = new Intent(getApplicationContext(), Hard_GameBoard.class);
		    			startActivity(intentIn);
		    		}
		    	});
		    	RelativeLayout.LayoutParams param6 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);						    	
		    	param6.setMargins((width*213)/320, (height*280)/480, (width*5)/320,(height*158)/480);
		    	hard_btn.setLayoutParams(param6);	    	
			}
	
	/**
	 * Opens a screen when the press lands inside one of four rectangles, tested in order with
	 * strict bounds. Example at 320x480: a press at (100, 130) misses the first two areas and the
	 * third (y 8 to 81), and falls in the fourth (x 87 to 214, y 100 to 164), which opens
	 * MatchGame. The first and fourth areas share x 87 to 88, and the second and fourth share x
	 * 204 to 214; in those strips the earlier test wins.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float touchX = event.getX();
		float touchY = event.getY();
		// A tap brings a press, moves and a release; only the press opens a screen.
		if(event.getAction() != MotionEvent.ACTION_DOWN)
			return super.onTouchEvent(event);
		if (touchX > (width*9)/320 && touchX < (width*88)/320 && touchY > (height*118)/480 && touchY < (height*237)/480){
			Intent i = new Intent(getApplicationContext(), AboutAyeshaMyles.class);
			// The first two areas open the same screen; only the "who" extra differs.
			i.putExtra("who", "myles");
			startActivityIfNeeded(i,1);
			// Each match also finishes the menu, so going back from the new screen does not return
			// here.
			finish();
		}
		else if(touchX > (width*204)/320 && touchX < (width*320)/320 && touchY > (height*130)/480 && touchY < (height*237)/480){
			Intent i = new Intent(getApplicationContext(), AboutAyeshaMyles.class);
			i.putExtra("who", "ayesha");
			startActivityIfNeeded(i,1);
			finish();
		}
		else if (touchX > (width*48)/320 && touchX < (width*283)/320 && touchY > (height*8)/480 && touchY < (height*81)/480){
			Intent i = new Intent(getApplicationContext(), InventionList.class);
			startActivityIfNeeded(i,1);
			finish();
		}		
		else if (touchX > (width*87)/320 && touchX < (width*214)/320 && touchY > (height*100)/480 && touchY < (height*164)/480){
			Intent i = new Intent(getApplicationContext(), MatchGame.class);
			startActivityIfNeeded(i,1);
			finish();
		}
		
		// Every event, handled or not, still goes through the default handling.
		return super.onTouchEvent(event);
	}
	
	/**
	 * Static helper returning the constant 10; it does not read the width field.
	 */
	public static int width(){
		return 10;		
	}
	

	/**
	 * flurry - stops the flurry 
	 */
	@Override
	  public void onStop() {
	    super.onStop();
	    // Closes the analytics session opened in onStart.
	    FlurryAgent.onEndSession(this);
	  }

}
