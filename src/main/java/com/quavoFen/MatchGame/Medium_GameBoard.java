/*
 * Runs the medium memory-match board: twelve buttons hide six randomly chosen images, and each
 * image sits on two cells. onCreate sizes the views from the screen and wires every button to
 * handleButton. It then fills choose_puzzle with init and final_puzzle with generateRandom, in
 * that order, because generateRandom copies from choose_puzzle. Last, it starts a one-second timer
 * loop. handleButton flips cards; when a second card is shown, it moves the pair into
 * current_flipped11/22 and asks flipHandler to call process_game one second later. process_game
 * hides or removes the pair and, on the sixth match, scores the time and opens a result screen.
 */
package com.quavoFen.MatchGame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.Random;

public class Medium_GameBoard extends Activity {
	
	/**
	 * For each cell, an index into imageIds; generateRandom fills it so that each chosen image
	 * sits on exactly two cells.
	 */
	int[]		final_puzzle;					    // Contains random order of Images
	/**
	 * Marks cells that already have an image while generateRandom pairs them up.
	 */
	boolean[]	occupied;						    // boolean corresponding to each Image
	int width; int height;
	
	
	/**
	 * Cell buttons mid_game_btn1 to mid_game_btn12 at indexes 0 to 11; the same index selects the
	 * cell's entry in final_puzzle.
	 */
	ImageButton imageGrid[];					  // Contains 12 ImageButton's
	/**
	 * Six distinct indexes into imageIds, picked by init; generateRandom reads them in order.
	 */
	int[]		choose_puzzle;					    // Contains the randomly selected 6 Images
	
	/**
	 * Cheer for a finished board, created in process_game and released by its own completion
	 * listener.
	 */
	MediaPlayer mPlayer;
	/**
	 * Page-turn sound played on every cell tap, created in onCreate and released in onDestroy.
	 */
	MediaPlayer mPlayer1;
	
	String gameTime = "";
	String gamePairs = "";
	
	TextView timer;
	TextView pairs;
	
	/**
	 * Matched pairs so far; the game ends when this reaches 6.
	 */
	int pairCount = 0;
	/**
	 * Elapsed time, advanced only by timerHandler; seconds roll over into minutes at 60.
	 */
	int timerSec = 0;
	int timerMin = 0;
	int score = 0;

	ImageButton menu;
	
  	
  	/**
  	 * Runs process_game on the UI thread when the delayed message from handleButton's second flip
  	 * arrives, so both cards stay visible for one second.
  	 */
  	Handler flipHandler = new Handler(){
		public void handleMessage(Message m){
			process_game();
		}
	};
	
	/**
	 * Clock loop: each message adds a second and re-posts itself one second later, so it keeps
	 * running until onDestroy removes message 0. The first message is sent without delay, so the
	 * label reads "Time: 0:1" at once. Seconds are not zero-padded, so 2 minutes 7 seconds shows
	 * as "Time: 2:7".
	 */
	Handler timerHandler = new Handler(){
		public void handleMessage(Message m){
			timerSec++;
			if (timerSec > 59){
				timerMin++;
				timerSec = 0;
			}
			gameTime = "Time: " + timerMin + ":" + timerSec;
			updateTime();
			timerHandler.sendEmptyMessageDelayed(0, 1000);
		}
	};		
	
	/**
	 * flurry - stats 
	 */
	@Override
	public void onStart() {
	    super.onStart();
	    // Opens an analytics session for this screen; onStop closes it.
	    FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	    FlurryAgent.onPageView();
	}
	
	/**
	 * Thirteen card faces; init picks six of them by index.
	 */
	int[] imageIds = {
						 R.drawable.biscuitcutter_m,R.drawable.doorknob_m,R.drawable.dustpan_m,
						 R.drawable.eggbeater_m,R.drawable.foldingchair_m,R.drawable.hairbrush_m,
						 R.drawable.horseshoe_m,R.drawable.ironingboard_m,R.drawable.kitchentable_m,
						 R.drawable.lemonsqueezer_m,R.drawable.pencilsharpener_m,R.drawable.supersoaker_m,
						 R.drawable.trafficlight_m
					 };

	/**
	 * Flip state, where -1 means none. current_flipped1 is the first card of the turn in play, and
	 * current_flipped2 holds the second only briefly. current_flipped11/22 hold the pair waiting
	 * for process_game.
	 */
	int current_flipped1 = -1;
	int current_flipped2 = -1;
	int current_flipped11 = -1;
	int current_flipped22 = -1;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Screen size in pixels; every margin below is scaled from a 320 by 480 design, e.g. on a
		// 480-pixel-wide screen (width*50)/320 gives 75.
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		width = display.getWidth();
		height = display.getHeight();
		mPlayer1 = MediaPlayer.create(getApplicationContext(), R.raw.pageturn);	
		
        imageGrid = new ImageButton[12];
        setContentView(R.layout.medium_gameboard);
        timer = (TextView) findViewById(R.id.mid_timer);
		// Pins the timer to the bottom-left and, below, the pair count to the bottom-right, each
		// inset by the scaled margins.
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);						    	
		param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		param.setMargins((width*50)/320, 0, 0, (height*15)/480);
		timer.setLayoutParams(param);
		
		pairs = (TextView) findViewById(R.id.mid_pairs);
		RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);						    	
		param1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		param1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		param1.setMargins(0, 0, (width*50)/320, (height*15)/480);
		pairs.setLayoutParams(param1);	
				    
		// The grid of cells, inset by scaled margins on all four sides.
		TableLayout tab = (TableLayout) findViewById(R.id.gameboard_table);
		RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);					    
		param2.setMargins((width*15)/320, (height*50)/480, (width*15)/320,(height*35)/480);		
		tab.setLayoutParams(param2);
		
        // Each listener passes its own fixed index, which handleButton uses for both imageGrid and
        // final_puzzle.
        imageGrid[0] = (ImageButton) findViewById(R.id.mid_game_btn1);
   	 	imageGrid[0].setOnClickListener(new View.OnClickListener() 
   	 	{
   	 		public void onClick(View v) 
   	 		{
   	 			handleButton((ImageButton)v,0);
   	 		}
   	 	});
   		imageGrid[1] = (ImageButton) findViewById(R.id.mid_game_btn2);
   		imageGrid[1].setOnClickListener(new View.OnClickListener() 
   		{
   			public void onClick(View v) 
   			{
   				handleButton((ImageButton)v,1);
   			}
   		});
   	 	imageGrid[2] = (ImageButton) findViewById(R.id.mid_game_btn3);
   	    imageGrid[2].setOnClickListener(new View.OnClickListener() 
   	    {
   	    	public void onClick(View v) 
   	    	{
   	    		handleButton((ImageButton)v,2);
   	    	}
   	    });
   	    imageGrid[3] = (ImageButton) findViewById(R.id.mid_game_btn4);
   	    imageGrid[3].setOnClickListener(new View.OnClickListener() 
   	    {
   	    	public void onClick(View v) 
   	    	{
   	    		handleButton((ImageButton)v,3);
   	    	}
   	    });
   	    imageGrid[4] = (ImageButton) findViewById(R.id.mid_game_btn5);
   	    imageGrid[4].setOnClickListener(new View.OnClickListener() 
   	    {
   	    	public void onClick(View v) 
   	    	{
   	    		handleButton((ImageButton)v,4);
   	    	}
   	    });
   	    imageGrid[5] = (ImageButton) findViewById(R.id.mid_game_btn6);
   	    imageGrid[5].setOnClickListener(new View.OnClickListener() 
   	    {
   	    	public void onClick(View v) 
   	    	{
   	    		handleButton((ImageButton)v,5);
   	    	}
   	    });
   	    imageGrid[6] = (ImageButton) findViewById(R.id.mid_game_btn7);
   	    imageGrid[6].setOnClickListener(new View.OnClickListener() 
   	    {
   	    	public void onClick(View v) 
   	    	{
   	    		handleButton((ImageButton)v,6);
   	    	}
   	    });
   	    imageGrid[7] = (ImageButton) findViewById(R.id.mid_game_btn8);
   	    imageGrid[7].setOnClickListener(new View.OnClickListener() 
   	    {
   	    	public void onClick(View v) 
   	    	{
   	    		handleButton((ImageButton)v,7);
   	    	}
   	    });
   	    imageGrid[8] = (ImageButton) findViewById(R.id.mid_game_btn9);
   	    imageGrid[8].setOnClickListener(new View.OnClickListener() 
   	    {
   	    	public void onClick(View v) 
   	    	{
   	    		handleButton((ImageButton)v,8);
   	    	}
   	    });
   	    imageGrid[9] = (ImageButton) findViewById(R.id.mid_game_btn10);
   	    imageGrid[9].setOnClickListener(new View.OnClickListener() 
   	    {
   	    	public void onClick(View v) 
   	    	{
   	    		handleButton((ImageButton)v,9);
   	    	}
   	    });
   	    imageGrid[10] = (ImageButton) findViewById(R.id.mid_game_btn11);
   	    imageGrid[10].setOnClickListener(new View.OnClickListener() 
   	    {
   	    	public void onClick(View v) 
   	    	{
   	    		handleButton((ImageButton)v,10);
   	    	}
   	    });
   	    imageGrid[11] = (ImageButton) findViewById(R.id.mid_game_btn12);
   	    imageGrid[11].setOnClickListener(new View.OnClickListener() 
   	    {
   	    	public void onClick(View v) 
   	    	{
   	    		handleButton((ImageButton)v,11);
   	    	}
   	    });
	    // init must run before generateRandom, which copies choose_puzzle into the cells.
	    init();
	    generateRandom();
	    tab.invalidate();	    
   	    // Closes the board and returns to whichever screen started it.
   	    menu = (ImageButton) findViewById(R.id.mid_menu_btn);
   		menu.setOnClickListener(new View.OnClickListener() 
   		{
	    	public void onClick(View arg0) 
	    	{
	    		finish();
	    	}
   		});
	    RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);						    	
	    param3.setMargins((width*201)/320, (height*8)/480, (width*27)/320,(height*438)/480);		
	    menu.setLayoutParams(param3);
	    
	    // The clock starts only after the board is built.
	    timerHandler.sendEmptyMessage(0);
 	}
    /**
     * Turn logic with three cases tested in order; a tap that matches none only plays the sound.
     * Example: tapping cell 3 hits the second case (current_flipped1 = 3). Tapping cell 7 then
     * hits the third case, which moves 3 and 7 into current_flipped11/22, clears the turn and
     * schedules process_game. Until that runs, a new first card can still be flipped but no second
     * one, and the two pending cells are refused.
     */
    private void handleButton(ImageButton v, int btnID) 
    {
    	// The sound plays on every tap, including ignored ones.
    	mPlayer1.start();
    	// Drops any animation still attached to the button before another one can start.
    	v.clearAnimation();
		// Tapping the lone face-up card again turns it back over and empties the turn; this
		// applies only while no pair is pending.
		if(current_flipped1 == btnID && current_flipped2 == -1 && current_flipped11 == -1 && current_flipped22 == -1)
		{
			applyRotation(0,90,v,R.drawable.medium_default_image);
			current_flipped1 = -1;
		}
		else if (current_flipped1 == -1 && !(current_flipped11 == btnID) && !(current_flipped22 == btnID))
		{
			// Shows the cell's face; the drawable id is handed to the rotation's listener.
			applyRotation(0,90,v,imageIds[final_puzzle[btnID]]);
			current_flipped1 = btnID;
		}
		else if(current_flipped2 == -1 && current_flipped11 == -1 && current_flipped22 == -1)
		{
			// Needs no pair pending; the second flip hands both cells to process_game and frees
			// current_flipped1/2 straight away.
			current_flipped2 = btnID;
			applyRotation(0,90,v,imageIds[final_puzzle[btnID]]);
			current_flipped11 = current_flipped1;
			current_flipped22 = current_flipped2;
			current_flipped1 = -1;
			current_flipped2 = -1;
			// One-second delay before the pair is judged.
			flipHandler.sendEmptyMessageDelayed(0, 1000);
		}
	}
        
	/**
	 * Pushes the latest gameTime text to the label.
	 */
	void updateTime() {
		timer.setText(gameTime);
		timer.invalidate();
	}
	
	/**
	 * This method check the score and start
	 * the appropriate winner-screens.
	 */
	public void process_game(){
		System.out.println("current_flipped1 "+current_flipped1 + " current_flipped2 "+current_flipped2);
		// The same value in final_puzzle means the same image. Both cells then fade and are
		// disabled, so their clicks no longer reach handleButton, and they count as one pair.
		if(final_puzzle[current_flipped11] == final_puzzle[current_flipped22])
		{ 			
			imageGrid[current_flipped11].post(new fadeView(imageGrid[current_flipped11]));
			imageGrid[current_flipped11].setEnabled(false);			
			imageGrid[current_flipped22].post(new fadeView(imageGrid[current_flipped22]));
			imageGrid[current_flipped22].setEnabled(false);			
			pairCount++;
			pairs.setText("Pairs Found " + pairCount);
			pairs.invalidate();
			// The sixth pair ends the game.
			if (pairCount == 6){				
						mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.crowdcheersmall);
						// The cheer plays on over the next screen and frees itself when it ends.
						mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							public void onCompletion(MediaPlayer mp) {
								mp.release();
							}
						});
						mPlayer.start();
					// The score is 60000 divided by elapsed seconds; e.g. 1:40 is 100 seconds and
					// scores 600.0. This is a local float, separate from the int field score.
					float score = (float)(600.0/( (timerMin*60 + timerSec)*1.0/100.0));
					// Compared with the stored Score3 entry in the topscoreDB preferences, which
					// reads 0 when absent.
					float score3 = (getSharedPreferences("topscoreDB", MODE_PRIVATE)).getFloat("Score3", 0);
						// Beating Score3 opens WinnerScreen, otherwise GameOver; both get the same
						// extras, and this board finishes either way.
						if (score3 < score)
						{
							Intent i = new Intent(getApplicationContext(), WinnerScreen.class);
							// The score text keeps one digit after the point, so 60000/70 =
							// 857.142... becomes "857.1". The time is sent as minutes:seconds
							// without padding.
							i.putExtra("score", ("" + score).substring(0,("" + score).indexOf(".") + 2));
							i.putExtra("time", (timerMin + ":" + timerSec));
							startActivity(i);
							finish();
						}
						else 
						{
							Intent i = new Intent(getApplicationContext(), GameOver.class);
							i.putExtra("score", ("" + score).substring(0,("" + score).indexOf(".") + 2));
							i.putExtra("time", (timerMin + ":" + timerSec));
			
							startActivity(i);
							finish();
				}
			}
		}
		else
		{
			// On a mismatch, both cells show the default back image again.
			imageGrid[current_flipped11].setBackgroundResource(R.drawable.medium_default_image);
			imageGrid[current_flipped22].setBackgroundResource(R.drawable.medium_default_image);
		}		
		// Clearing the pending pair is what lets handleButton accept a second card again.
		current_flipped11 = -1;
		current_flipped22 = -1;
	}
  
	/**
	 * This function is to select 
	 * The images which will be used.
	 * Randomly selects 6 images.
	 * member variable
	 * 		choose_puzzle
	 */		
	void init()
	{	
		// Rejection sampling: a draw equal to any of choose_puzzle[0..i) leaves i unchanged and
		// the loop draws again, so it exits only with six distinct values.
		choose_puzzle = new int[6];		
		int i;
		Random rand = new Random();
		int m, val1;
		for(i = 0; i < 6;)
		{
			val1 = Math.abs(rand.nextInt()) % 13;						    
			for(m = 0;m < i;m++)
			{
				if(choose_puzzle[m] == val1)
					break;
			}
			if(m == i)
				choose_puzzle[i++] = val1;
		}
	}
  
	/**
	 * This function randomly shuffuling 
	 * the positions of chosen 6 images
	 */

	void generateRandom() {		
		// Each pass draws two cells and keeps them only if they differ and both are free; both
		// then get the j-th chosen image. Six accepted passes fill all twelve cells, two per
		// image, and rejected draws simply retry.
		final_puzzle = new int[12];
		occupied = new boolean[12];
		for (int i = 0; i < 12; i++) {
			occupied[i] = false;
		}
		Random rand = new Random();				    
		int j = 0;
		while(j < 6)
		{
			int first_piece = rand.nextInt(12);
			int second_piece = rand.nextInt(12);
			if(first_piece != second_piece && !occupied[first_piece] && !occupied[second_piece])
			{
				System.out.println("first_piece "+first_piece + "second_piece " + second_piece);
				occupied[first_piece] = true;
				occupied[second_piece] = true;
				final_puzzle[first_piece] = choose_puzzle[j];
				final_puzzle[second_piece] = choose_puzzle[j];
				j++;
			}			    	
		}				    
	}

	/**
	 * Sets every cell's background straight to its face image, using final_puzzle as filled by
	 * generateRandom.
	 */
	void generateRandArray() {
		for (int i = 0; i < 12; i++) {
			System.out.println(" final_puzzle  "+final_puzzle[i]);
			imageGrid[i].setBackgroundResource(imageIds[final_puzzle[i]]);
		}
	}		
    	    	  
	void generateBoard ()
	{
		
	}

	/**
	 * Turns the button from start to end degrees around its centre over 500 ms, accelerating, and
	 * keeps the end pose through setFillAfter. The button and drawable id go to a DisplayNextView
	 * listener. The size is read at call time, so before layout the pivot would be 0,0.
	 */
	private synchronized void applyRotation(float start, float end, ImageButton lay1, int id){
		final float centerX = lay1.getWidth() / 2.0f;
		final float centerY = lay1.getHeight() / 2.0f;
		System.out.println("width "+lay1.getWidth());
		  Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX, centerY);
		  rotation.setDuration(500);
		  rotation.setFillAfter(true);
		  rotation.setInterpolator(new AccelerateInterpolator());
		  rotation.setAnimationListener(new DisplayNextView(true,
		    lay1, id));
		  lay1.startAnimation(rotation);
		
		  System.out.println("applyRotation "+lay1.getId());
	}	
	
	
	
	/**
	 * Fades out a matched image button
	 */
	public class fadeView implements Runnable {

		ImageButton image1;
		public fadeView(ImageButton image) {		
			this.image1 = image;
			System.out.println("fadeView "+image.getId());
		}

		/**
		 * Runs on the UI thread because it is passed to View.post. It plays the fade resource
		 * together with a 10 ms rotation from 0 to 0 degrees under one shared interpolator
		 * (AnimationSet(true)). Fill-after on the set keeps the faded end state.
		 */
		public void run() {		
			  AnimationSet set = new AnimationSet(true);		
			  Animation anim = new RotateAnimation(0.0f, 0.0f);
			  anim.setFillEnabled(true);
			  anim.setFillAfter(true);
			  anim.setDuration(10);
			  anim.setAnimationListener(new Animation.AnimationListener(){
	    	
				public void onAnimationEnd(Animation anim) {
					System.out.println("End");
				}
				public void onAnimationRepeat(Animation anim) { 
				}
				public void onAnimationStart(Animation anim) {
					System.out.println("Start");
				}
			  });			  
			  set.setFillAfter(true);
			  set.addAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade));    	
			  set.addAnimation(anim);
			  image1.startAnimation(set);
			  System.out.println("fadeViewstart "+image1.getId());
		}
	}	
	

	/**
	 * Stops the flurry
	 */
	@Override
	  public void onStop() {
	    super.onStop();
	    // Closes the analytics session opened in onStart.
	    FlurryAgent.onEndSession(this);
	  }

	@Override
	  public void onDestroy() {
	    super.onDestroy();
	    // A closed board stops its timer and frees its page-turn sound.
	    timerHandler.removeMessages(0);
	    mPlayer1.release();
	  }

}
