/*
 * Runs the hard memory board of twenty card buttons. onCreate scales the layout from a 320 by 480
 * reference and wires each button to handleButton with its index. It then deals: init picks ten
 * distinct images out of thirteen, and generateRandom puts each one into two random cells of
 * final_puzzle. handleButton flips cards with a rotation; once two are face up, it moves them to
 * the pending slots current_flipped11 and current_flipped22 and asks flipHandler to call
 * process_game one second later. process_game fades and disables a matched pair or turns a
 * mismatch face down. After ten matches it turns the elapsed time from timerHandler's per-second
 * tick into a score that picks the next screen.
 */
package com.quavoFen.MatchGame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.Random;

public class Hard_GameBoard  extends Activity{
	
	
	/**
	 * gameTime holds the text that timerHandler builds each second and updateTime shows.
	 */
	String gameTime = "", gamePairs = "";
	ImageButton menu;
	TextView timer, pairs;
	/**
	 * The button at index i shows cell i; the same index is the btnID in handleButton and the slot
	 * in final_puzzle.
	 */
	ImageButton[] imageGrid;
	int width, height;
	 /**
	  * Matches found so far; ten means every cell is cleared.
	  */
	 int pairCount = 0;
	
	MediaPlayer mPlayer, mPlayer1;
	int timerSec = 0, timerMin = 0, score = 0;
/**
 * For each cell, an index into imageIds; after generateRandom, each chosen value sits in exactly
 * two cells.
 */
int[] final_puzzle;
  
/**
 * Marks cells already dealt, so generateRandom never puts two images in one cell.
 */
boolean[] occupied;

@Override
public void onStart() {
    super.onStart();
    FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    FlurryAgent.onPageView();
}


@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	
	Display display = ((WindowManager) getSystemService(
			Context.WINDOW_SERVICE)).getDefaultDisplay();
	width = display.getWidth();
	height = display.getHeight();
	
	// Created before any button exists because every tap plays it; onDestroy releases it.
	mPlayer1 = MediaPlayer.create(getApplicationContext(), R.raw.pageturn);
	imageGrid = new ImageButton[20];
	// The content view must be set before the findViewById calls below, which look up views inside
	// it.
	setContentView(R.layout.hard_gameboard);
	
	timer = (TextView) findViewById(R.id.hard_timer);
	 RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT);
	 param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	 param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	 param.setMargins(50*width/320, 0, 0, 15*height/480);
		timer.setLayoutParams(param);
		
		pairs = (TextView) findViewById(R.id.hard_pairs);
		 RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 
					LayoutParams.WRAP_CONTENT);
		 param1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		 param1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		 param1.setMargins(0, 0, 50*width/320, 15*height/480);
			pairs.setLayoutParams(param1);
			
			// The card table gets 5/320 of the width at each side, 50/480 of the height at the top
			// and 35/480 at the bottom.
			TableLayout tab = (TableLayout)findViewById(R.id.gameboard_table);
			 RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 
						LayoutParams.WRAP_CONTENT);
				param2.setMargins(5*width/320, 50*height/480, 5*width/320, 35*height/480);
				tab.setLayoutParams(param2);
			
				// Each listener passes its fixed index, so button i always reports cell i however
				// the deck is shuffled.
				imageGrid[0] = (ImageButton)findViewById(R.id.hard_game_btn1);
				imageGrid[0].setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						handleButton((ImageButton)v,0);
					}
				});
				imageGrid[1] = (ImageButton)findViewById(R.id.hard_game_btn2);
				imageGrid[1].setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						handleButton((ImageButton)v,1);
					}
				});
				imageGrid[2] = (ImageButton)findViewById(R.id.hard_game_btn3);
				imageGrid[2].setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						handleButton((ImageButton)v,2);
					}
				});
				imageGrid[3] = (ImageButton)findViewById(R.id.hard_game_btn4);
				imageGrid[3].setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						handleButton((ImageButton)v,3);
					}
				});
				imageGrid[4] = (ImageButton)findViewById(R.id.hard_game_btn5);
				imageGrid[4].setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						handleButton((ImageButton)v,4);
					}
				});
				imageGrid[5] = (ImageButton)findViewById(R.id.hard_game_btn6);
				imageGrid[5].setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						handleButton((ImageButton)v,5);
					}
				});
				imageGrid[6] = (ImageButton)findViewById(R.id.hard_game_btn7);
				imageGrid[6].setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						handleButton((ImageButton)v,6);
					}
				});
				imageGrid[7] = (ImageButton)findViewById(R.id.hard_game_btn8);
				imageGrid[7].setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						handleButton((ImageButton)v,7);
					}
				});
				imageGrid[8] = (ImageButton)findViewById(R.id.hard_game_btn9);
				imageGrid[8].setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						handleButton((ImageButton)v,8);
					}
				});
				imageGrid[9] = (ImageButton)findViewById(R.id.hard_game_btn10);
				imageGrid[9].setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						handleButton((ImageButton)v,9);
					}
				});
				imageGrid[10] = (ImageButton)findViewById(R.id.hard_game_btn11);
				imageGrid[10].setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						handleButton((ImageButton)v,10);
					}
				});
				imageGrid[11] = (ImageButton)findViewById(R.id.hard_game_btn12);
				imageGrid[11].setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						handleButton((ImageButton)v,11);
					}
				});
				imageGrid[12] = (ImageButton)findViewById(R.id.hard_game_btn13);
				imageGrid[12].setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						handleButton((ImageButton)v,12);
					}
				});
				imageGrid[13] = (ImageButton)findViewById(R.id.hard_game_btn14);
				imageGrid[13].setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						handleButton((ImageButton)v,13);
					}
				});
				imageGrid[14] = (ImageButton)findViewById(R.id.hard_game_btn15);
				imageGrid[14].setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						handleButton((ImageButton)v,14);
					}
				});
				imageGrid[15] = (ImageButton)findViewById(R.id.hard_game_btn16);
				imageGrid[15].setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						handleButton((ImageButton)v,15);
					}
				});
				imageGrid[16] = (ImageButton)findViewById(R.id.hard_game_btn17);
				imageGrid[16].setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						handleButton((ImageButton)v,16);
					}
				});
				imageGrid[17] = (ImageButton)findViewById(R.id.hard_game_btn18);
				imageGrid[17].setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						handleButton((ImageButton)v,17);
					}
				});
				imageGrid[18] = (ImageButton)findViewById(R.id.hard_game_btn19);
				imageGrid[18].setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						handleButton((ImageButton)v,18);
					}
				});
				imageGrid[19] = (ImageButton)findViewById(R.id.hard_game_btn20);
				imageGrid[19].setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						handleButton((ImageButton)v,19);
					}
				});
				// init must run before generateRandom, which reads choose_puzzle.
				init();
		generateRandom();
		
		tab.invalidate();
		
		
		menu = (ImageButton) findViewById(R.id.hard_menu_btn);
		menu.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				finish();
			}
		});
		RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT);
		// A top margin of 8/480 and a bottom margin of 438/480 of the height hold the menu button
		// in a narrow band at the top.
		param3.setMargins(201*width/320, 8*height/480, 27*width/320, 438*height/480);
		menu.setLayoutParams(param3);
		
		// Starts the clock; the first tick runs at once, so the text reads 0:1 straight away and
		// then advances each second.
		timerHandler.sendEmptyMessage(0);

	}
	int[] choose_puzzle;
	/**
	 * Fills choose_puzzle with ten distinct values from 0 to 12 by rejection: a draw is kept only
	 * if the scan over earlier entries runs to the end without a match. For example, with {4, 9}
	 * chosen, a draw of 9 stops m at 1, not 2, so the loop draws again.
	 */
	void init(){
		choose_puzzle = new int[10];
		Random rand = new Random();
		int i=0;
		while(i < 10){
			int m = 0;
			int val1 = Math.abs(rand.nextInt()) % 13;
				for( m = 0; m < i; m++)
					if(choose_puzzle[m] == val1) break;
				if(m == i){
				  choose_puzzle[i] = val1;
				  i++;
				}
		}
	}

	
	 void generateRandom()
	  {
		 // Ten pairs fill all twenty cells, so every slot of occupied is true when the loop ends.
		 final_puzzle = new int[20];
		 occupied = new boolean[20];
	    for(int k=0; k < 20; k++) occupied[k] = false;
	    
	    Random rand = new Random();
	    // Place each chosen image into two free boxes
	    
	    for(int j=0; j< 10; j++)
	    {
	      int first_piece, second_piece;
	      // Draws both cells again until they differ and are free. Late pairs retry often: with
	      // two cells left, a draw succeeds with a chance of 2 in 400, about 200 tries on average.
	      do
	      {
	        first_piece = rand.nextInt(20);
	        second_piece = rand.nextInt(20);
	        
	      }
	      while( (first_piece == second_piece) || occupied[first_piece]
	              || occupied[second_piece] );
	      System.out.println("first_piece "+first_piece + "second_piece "+second_piece);

	      occupied[first_piece] = true; 
	      occupied[second_piece] = true;
	     final_puzzle[first_piece] = choose_puzzle[j];
	     final_puzzle[second_piece] = choose_puzzle[j];
	    }
	    
	  }
	 /**
	  * Sets each button's background to its dealt face, showing the whole board at once.
	  */
	 void generateRandArray()
	  { 
	    for(int i =0; i < 20; i++){
	    	
System.out.println(" final_puzzle  " + final_puzzle[i]);
	    	
	    	imageGrid[i].setBackgroundResource(imageIds[final_puzzle[i]]);
	    
	    }
	  }
		 
/**
 * Thirteen faces; init's values 0 to 12 index this array directly.
 */
int[] imageIds = {R.drawable.biscuitcutter_h, R.drawable.doorknob_h, R.drawable.dustpan_h, R.drawable.eggbeater_h, 
		R.drawable.foldingchair_h, R.drawable.hairbrush_h, R.drawable.horseshoe_h, R.drawable.ironingboard_h,
		R.drawable.kitchentable_h, R.drawable.lemonsqueezer_h, R.drawable.pencilsharpener_h, R.drawable.supersoaker_h, 
		R.drawable.trafficlight_h};
void generateBoard(){
}


/**
 * The first face-up card waiting for a partner, or -1; current_flipped2 holds the second card only
 * while the pair is handed on.
 */
int current_flipped1 = -1, current_flipped2 = -1;

/**
 * Has three cases. Tapping the lone open card again, with no pair pending, turns it face down.
 * With no open card, any cell outside the pending pair turns face up and becomes the first, even
 * while an older pair waits. With a first card open and no pair pending, the tap becomes the
 * second card; both move to the pending slots and process_game is queued for one second later. Any
 * other tap, such as a new cell while a first card is open and a pair still waits, only plays the
 * sound. Example: tapping 3 then 7 leaves 3 and 7 pending.
 */
private void handleButton(ImageButton v, int btnID){
	mPlayer1.start();
	// Drops any fill-after state left by an earlier animation on this button before a new one
	// starts.
	v.clearAnimation();
	if((current_flipped1 == btnID) && (current_flipped2 == -1) && (current_flipped11 == -1) && (current_flipped22 == -1)){
		applyRotation(0, 90, v, R.drawable.hard_default_image);
		current_flipped1 = -1;
	}
	else if( (current_flipped1 == -1) &&  (current_flipped11!= btnID) && (current_flipped22!= btnID)){
		applyRotation(0, 90, v, imageIds[final_puzzle[btnID]]);
		 current_flipped1 = btnID;
	}
	else if((current_flipped2 == -1) && (current_flipped11 == -1) && (current_flipped22 == -1)){
		current_flipped2 = btnID;
		applyRotation(0, 90, v, imageIds[final_puzzle[btnID]]);
		current_flipped11 = current_flipped1;
		current_flipped22 = current_flipped2;
		current_flipped1 = -1;
		current_flipped2 = -1;
		// The one-second delay leaves both faces visible before process_game judges them; until it
		// runs, the pending slots block another second card.
		flipHandler.sendEmptyMessageDelayed(0, 1000);
	}

			
}

/**
 * Handler() binds to the thread that builds the activity, the main thread, so process_game runs
 * where views may be changed.
 */
Handler flipHandler = new Handler(){
	public void handleMessage(Message m){
		process_game();
}
};

 void updateTime(){
	 timer.setText(gameTime);
	 timer.invalidate();
}

Handler timerHandler = new Handler(){
	public void handleMessage(Message m){
		// At 0:59 the next tick gives 1:0; seconds are not padded to two digits.
		timerSec++;
		if(timerSec > 59) {timerMin++; timerSec=0;}
		gameTime = "Time: "+ timerMin + ":"+ timerSec;
		updateTime();
		// Reschedules itself each second; the loop ends only when onDestroy removes the queued
		// message.
		timerHandler.sendEmptyMessageDelayed(0, 1000);
		
	}
};

  /**
   * Runs from flipHandler one second after the second card. It reads only the pending pair, and resets it
   * at the end.
   */
  public void process_game()
  {
	  System.out.println("current_flipped1 "+current_flipped1+" current_flipped2 "+ current_flipped2);
	  // if match, then fade out both images and disable their buttons

      if(final_puzzle[current_flipped11] == final_puzzle[current_flipped22] )
       {
    	  // post runs the fade on the button's UI thread after pending work; disabling the button
    	  // stops further clicks on a cleared card.
    	  imageGrid[current_flipped11].post(new fadeView(imageGrid[current_flipped11]));
    	  imageGrid[current_flipped11].setEnabled(false);
    	  imageGrid[current_flipped22].post(new fadeView(imageGrid[current_flipped22]));
    	  imageGrid[current_flipped22].setEnabled(false);
        pairCount++;
        pairs.setText("Pairs Found "+pairCount);
		pairs.invalidate();
        // Ten pairs is the whole board of twenty cells.
        if(pairCount == 10)
        {
        
        	mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.crowdcheersmall);
        	// The cheer plays on over the next screen and frees itself when it ends.
        	mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
        		public void onCompletion(MediaPlayer mp) {
        			mp.release();
        		}
        	});
    		mPlayer.start();
    		// The score is 100000 divided by the elapsed seconds: 2:05 is 125 seconds and gives
    		// 800.0.
    		float score = (float)(1000.00/(( (timerMin*60 + timerSec))*1.0/100.0) );
     		SharedPreferences dB = getSharedPreferences("topscoreDB", Context.MODE_PRIVATE);
     		// Score3 defaults to 0 when nothing is stored, so any positive score takes the winner
     		// path on a fresh store.
     		float score3 = dB.getFloat("Score3", 0.0f); 
     		if( score3 < score){
     			Intent intent = new Intent(getApplicationContext(), WinnerScreen.class);
     			// Keeps one digit after the point: for 769.2308, indexOf finds the point at 3 and
     			// substring stops at 5, giving 769.2.
     			intent.putExtra("score", (score+"").substring(0, (score+"").indexOf(".")+2));
     			intent.putExtra("time", timerMin+":"+timerSec);
     			startActivity(intent);
     			finish();
     		}
     		else {Intent intent = new Intent(getApplicationContext(), GameOver.class);
     			  // The game-over screen receives the full float string, without truncation.
     			  intent.putExtra("score", (score+""));
     			intent.putExtra("time", timerMin+":"+timerSec);
     			startActivity(intent);
        		finish();
     		}
        }
       }
      // if not, then flip back the images
     
      else
       {
    	   // A mismatch puts the face-down image back on both buttons directly, without a flip
    	   // animation.
    	   imageGrid[current_flipped11].setBackgroundResource(R.drawable.hard_default_image);
    	  imageGrid[current_flipped22].setBackgroundResource(R.drawable.hard_default_image);
       }
      
      // Clearing the pending slots on both paths lets handleButton accept a new second card.
      current_flipped11 = -1;
      current_flipped22 = -1;
   }
 int current_flipped11 = -1, current_flipped22 = -1;


/**
 * Posted once per matched button; as an inner class, it reaches the activity for the context that
 * loads the fade.
 */
public class fadeView implements Runnable{

	ImageButton image1;
	
	public fadeView(ImageButton image1){
		this.image1 = image1;
		System.out.println("fadeView "+ image1.getId());
	}
	
	public void run() {
		
		// The set keeps its final frame through fill-after, so the faded card stays faded; the 10
		// ms zero-degree rotation adds no visible motion.
		AnimationSet set = new AnimationSet(true);
		Animation anim = new RotateAnimation(0, 0);
	    anim.setFillEnabled(true);
	    anim.setFillAfter(true);
	    anim.setDuration(10);
	    
	    anim.setAnimationListener(new AnimationListener() {
			
			public void onAnimationStart(Animation animation) {
				System.out.println("Start");	
			}
			
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			public void onAnimationEnd(Animation animation) {
				System.out.println("End");
			}
		});
	    set.setFillAfter(true);
	    set.addAnimation(AnimationUtils.loadAnimation(Hard_GameBoard.this.getApplicationContext(), R.anim.fade));
	   set.addAnimation(anim);
	   
	   
		image1.startAnimation(set);
		System.out.println("fadeViewstart "+ image1.getId());
	}}

/**
 * Starts a 500 ms accelerating turn from start to end degrees about the button's centre, and the
 * turn holds its end state after it finishes. The new face is not set here: id goes only to the
 * DisplayNextView listener, together with the button. Being synchronized, it locks on the activity
 * instance.
 */
private synchronized void applyRotation(float start, float end, ImageButton lay1, int id) {
	// Find the center of image
	final float centerX = lay1.getWidth() / 2.0f;
	final float centerY = lay1.getHeight() / 2.0f;
System.out.println("width "+ lay1.getWidth());	
	
	// Create a new 3D rotation with the supplied parameter
	// The animation listener is used to trigger the next animation
	final Flip3dAnimation rotation =  new Flip3dAnimation(start, end, centerX, centerY);
	rotation.setDuration(500);
	rotation.setFillAfter(true);
	rotation.setInterpolator(new AccelerateInterpolator());
	
	rotation.setAnimationListener(new DisplayNextView(true,lay1, id));
	
		
	
	lay1.startAnimation(rotation);
	System.out.println("applyRotation "+ lay1.getId());
}
@Override
public void onStop() {
    super.onStop();
    // Ends the session opened in onStart.
    FlurryAgent.onEndSession(this);
}

@Override
public void onDestroy() {
    super.onDestroy();
    // A closed board stops its clock and frees its page-turn sound.
    timerHandler.removeMessages(0);
    mPlayer1.release();
}
}
