/*
 * Runs a memory game of six cards holding three pairs. onCreate places the views, init picks three
 * distinct pictures out of 13, generateRandom puts each picture in two random slots of
 * final_puzzle, and timerHandler starts a once-a-second clock. Taps go to handleButton, which
 * turns cards with applyRotation. On the second card it moves the pair into current_flipped11 and
 * current_flipped22 and has flipHandler call process_game a second later. process_game fades out a
 * match or turns a miss face down, and after the third pair it scores the elapsed time and opens
 * WinnerScreen or GameOver against the stored "Score3".
 */
package com.quavoFen.MatchGame;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class GameBoard extends Activity{

	/**
	 * Six card buttons; index i here is also index i in final_puzzle.
	 */
	ImageButton[] imageGrid;
	MediaPlayer mPlayer,mPlayer1;
	ImageButton menu;
	TextView timer,pairs;
	int width,height;
	String gameTime="";
	String gamePairs="";
	int pairCount=0;
	int timerSec=0;
	int timerMin=0;
	int score=0;
	
	/**
	 * Both handlers are created with the activity, so their messages run on the main thread
	 * alongside clicks.
	 */
	Handler flipHandler = new Handler(){
		public void handleMessage(Message msg){
			process_game();
		}
	};
	
	Handler timerHandler = new Handler(){
		public void handleMessage(Message msg){
			timerSec++;
			if(timerSec>59){
				timerMin++;
				timerSec=0;
			}
			// Seconds are not padded: one minute five seconds reads "Time: 1:5".
			gameTime = "Time: "+timerMin+":"+timerSec;
			updateTime();
			// Each tick schedules the next, so a single chain of messages runs until onDestroy
			// removes it.
			timerHandler.sendEmptyMessageDelayed(0,1000);
		}
	};
	
	public void onStart()
	{
	 super.onStart();
	 FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	 FlurryAgent.onPageView();
	}
	
	/**
	 * final_puzzle[i] is the imageIds index shown on button i; choose_puzzle holds the three
	 * chosen indices.
	 */
	int[] final_puzzle,choose_puzzle;
	int[] imageIds =  {R.drawable.biscuitcutter_e,R.drawable.doorknob_e,R.drawable.dustpan_e,R.drawable.eggbeater_e,
					   R.drawable.foldingchair_e,R.drawable.hairbrush_e,R.drawable.horseshoe_e,R.drawable.ironingboard_e,
					   R.drawable.kitchentable_e,R.drawable.lemonsqueezer_e,R.drawable.pencilsharpener_e,R.drawable.supersoaker_e,
					   R.drawable.trafficlight_e};

	boolean[] occupied;
	/**
	 * Flip state, with -1 meaning empty: current_flipped1 holds a lone face-up card,
	 * current_flipped2 is set only briefly, and current_flipped11 and current_flipped22 hold the
	 * pair waiting for process_game.
	 */
	int current_flipped1=-1;
	int current_flipped2=-1;
	int current_flipped11=-1;
	int current_flipped22=-1;

	TableLayout tab_lay=null;
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);
	
	Display d = wm.getDefaultDisplay();
	
	width = d.getWidth();
	height = d.getHeight();
	mPlayer1 =  MediaPlayer.create(getApplicationContext(), R.raw.pageturn);
	imageGrid = new  ImageButton[6];
	
	setContentView(R.layout.easy_gameboard);
	menu = (ImageButton)findViewById(R.id.game_menu_btn);
	menu.setOnClickListener(new View.OnClickListener() {
		
		public void onClick(View v) {
			finish();
		}
	});
	

	RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
	param.setMargins(width*201/320,height*8/480,width*27/320,height*438/480);
	menu.setLayoutParams(param);
	
	timer = (TextView)findViewById(R.id.easy_timer);
	RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	param1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	param1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	param1.setMargins(width*50/320,0, 0,height*15/480);
	timer.setLayoutParams(param1);
	
	pairs = (TextView)findViewById(R.id.easy_pairs);
	RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	param2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	param2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	param2.setMargins(0,0,width*50/320,height*15/480);
	pairs.setLayoutParams(param2);
	
	tab_lay = (TableLayout)findViewById(R.id.easy_gameboard_table);
	RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	param3.addRule(RelativeLayout.CENTER_IN_PARENT);
	param3.setMargins(width*25/320,height*60/480,width*25/320,height*35/480);
	tab_lay.setLayoutParams(param3);
	
	
	imageGrid[0] = (ImageButton)this.findViewById(R.id.game_btn1);
	imageGrid[0].setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			handleButton((ImageButton)v,0);
		}
	});
	
	imageGrid[1] = (ImageButton)this.findViewById(R.id.game_btn2);
	imageGrid[1].setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			handleButton((ImageButton)v,1);
		}
	});
	
	imageGrid[2] = (ImageButton)this.findViewById(R.id.game_btn3);
	imageGrid[2].setOnClickListener(new View.OnClickListener() {
		
		public void onClick(View v) {
			handleButton((ImageButton)v,2);
		}
	});
	
	imageGrid[3] = (ImageButton)this.findViewById(R.id.game_btn4);
	imageGrid[3].setOnClickListener(new View.OnClickListener() {
		
		public void onClick(View v) {
			handleButton((ImageButton)v,3);
			
		}
	});
	
	imageGrid[4] = (ImageButton)this.findViewById(R.id.game_btn5);
	imageGrid[4].setOnClickListener(new View.OnClickListener() {
		
		public void onClick(View v) {
			handleButton((ImageButton)v,4);
			
		}
	});
	
	imageGrid[5] = (ImageButton)this.findViewById(R.id.game_btn6);
	imageGrid[5].setOnClickListener(new View.OnClickListener() {
		
		public void onClick(View v) {
			handleButton((ImageButton)v,5);
			
		}
	});
	// init must run first because generateRandom copies from choose_puzzle.
	init();
	generateRandom();
	// The first message ticks at once, so the clock reads 0:1 as soon as the board opens.
	timerHandler.sendEmptyMessage(0);
	
}

void updateTime(){
	timer.setText(gameTime);
	timer.invalidate();
}

public void process_game(){
	// Cards match when both slots hold the same imageIds index.
	if(final_puzzle[current_flipped11]==final_puzzle[current_flipped22]){
		imageGrid[current_flipped11].setEnabled(false);
		imageGrid[current_flipped11].clearAnimation();
		// Matched cards are disabled, so they take no more clicks, and are then animated by
		// fadeView.
		imageGrid[current_flipped11].post(new fadeView(imageGrid[current_flipped11]));
		imageGrid[current_flipped22].setEnabled(false);
		imageGrid[current_flipped22].clearAnimation();
		imageGrid[current_flipped22].post(new fadeView(imageGrid[current_flipped22]));
		pairCount++;
		pairs.setText("Pairs Found "+pairCount);
		pairs.invalidate();
			// Three pairs means every card has been matched.
			if(pairCount==3){
					mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.crowdcheersmall);
					// The cheer plays on over the next screen and frees itself when it ends.
					mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
							mp.release();
						}
					});
					mPlayer.start();
					// The score is 30000 divided by elapsed seconds: 60 seconds gives 500.0, and
					// 65 seconds gives about 461.5.
					float score = (float) ( 300 /(((((timerMin*60)+timerSec)*1.0)/100.0)));
					SharedPreferences mPrefs = getSharedPreferences("topscoreDB",MODE_PRIVATE);
					// A missing "Score3" reads as 0, so with no stored score any finished game
					// goes to WinnerScreen.
					float topscore3 = mPrefs.getFloat("Score3",0);
						if(topscore3<score){
							Intent winner_intent = new Intent(getApplicationContext(),WinnerScreen.class);
							// Keeps one digit after the point, so "461.53845" becomes "461.5".
							winner_intent.putExtra("score", (""+score).substring(0,(""+score).indexOf(".")+2));
							winner_intent.putExtra("time", ""+timerMin+":"+timerSec);
							startActivity(winner_intent);
							finish();
						 }
						 else
						 {
							 Intent winner_intent = new Intent(getApplicationContext(),GameOver.class);
							 winner_intent.putExtra("score", (""+score).substring(0,(""+score).indexOf(".")+2));
							 winner_intent.putExtra("time", ""+timerMin+":"+timerSec);
							 startActivity(winner_intent);
							 finish();
						 }//end checking score
				}//end checking for winning.
		}
		else{
			// A miss resets both backgrounds at once, without a flip animation.
			imageGrid[current_flipped11].setBackgroundResource(R.drawable.easy_default_image);
			imageGrid[current_flipped22].setBackgroundResource(R.drawable.easy_default_image);
		}
		// Clearing the pending pair lets handleButton accept a new second card.
		current_flipped11 = -1;
		current_flipped22 = -1;
	}

/**
 * Decides each tap from the flip state. Tapping the lone face-up card again turns it down. With no
 * lone card, any card outside the pending pair turns up. A second card tapped while no pair is
 * pending turns up, becomes the pending pair and is compared a second later. Other taps only play
 * the sound, so during that second one more card can be turned up, but not a fourth.
 */
private synchronized void  handleButton(ImageButton v,int btnID){

	mPlayer1.start();
	v.clearAnimation();
	System.out.println("dasd"+current_flipped1+current_flipped2+current_flipped11+current_flipped22);
		if(current_flipped1==btnID && current_flipped2==-1 && current_flipped11==-1 && current_flipped22==-1){
			// Turning a card back down swaps in the face-down image.
			applyRotation(0,90,v,R.drawable.easy_default_image);
			current_flipped1=-1;			
		}
		else if(current_flipped1==-1  && current_flipped11!=btnID && current_flipped22!=btnID){
			applyRotation(0,90,v,imageIds[final_puzzle[btnID]]);
			current_flipped1=btnID;
		}
		else if(current_flipped2==-1 && current_flipped11==-1 && current_flipped22==-1){
			current_flipped2=btnID;
			applyRotation(0,90,v,imageIds[final_puzzle[btnID]]);
				  // the pair is compared after a delay so both cards stay visible
				  current_flipped11=current_flipped1;
				  current_flipped22=current_flipped2;
				  current_flipped1=-1;
				  current_flipped2=-1;
				  // The 1000 ms delay leaves both faces showing; each flip takes two 300 ms
				  // halves.
				  flipHandler.sendEmptyMessageDelayed(0,1000);
		}

}




/**
 * Draws values from 0 to 12 and retries any already chosen, until three distinct ones fill
 * choose_puzzle.
 */
void init(){
	choose_puzzle= new int [3];
	Random rand = new Random();
	int val1=0;
	int i=0;
	for(i=0;i<3;){
		int m=0;
		val1 = Math.abs(rand.nextInt())%13;
		for (m = 0; m < i; m++) {
			if (choose_puzzle[m] == val1) {
				break;
			}
		}
		// m reaches i only when the inner loop found no duplicate; on a duplicate i stays the same
		// and the draw repeats.
		if (m == i) {
			choose_puzzle[i] = val1;
			i++;
		}
		}
	}
	
	/**
	 * Picks two random slots and keeps them only if they are distinct and both still free, then
	 * gives both the next chosen picture. For example, (2,5) on the first pass sets slots 2 and 5
	 * to choose_puzzle[0]. On the last pass only two slots are free, so draws repeat until exactly
	 * that pair comes up.
	 */
	void generateRandom(){
		final_puzzle = new int[6];
		occupied = new boolean[6];

		//Random the choosen random images now for pairs easily.
		for(int k=0;k<6;k++)
			occupied[k]=false;
		Random rand = new Random();
		int first_piece,second_piece;
		int j=0;
	    while(j<3){
		   first_piece = rand.nextInt(6);
		   second_piece = rand.nextInt(6);
		   if((first_piece!=second_piece) && !occupied[first_piece] && !occupied[second_piece]){
		   System.out.println("first_piece "+first_piece+"second_piece "+second_piece);
		   occupied[first_piece]=true;
		   occupied[second_piece]=true;
		   final_puzzle[first_piece]=choose_puzzle[j];
		   final_puzzle[second_piece]=choose_puzzle[j];
		   j++;
		   }
		}
	}
	
	/**
	 * Shows every card's face picture at once.
	 */
	void generateRandArray(){
		for(int i=0; i < 6; i++ )
		{
		 System.out.println(" final_puzzle  "+final_puzzle[i]);
		 imageGrid[i].setBackgroundResource(imageIds[final_puzzle[i]]);
		}
	}

	void generateBoard(){
		
	}
	
	/**
	 * First half of a flip: 300 ms from start to end degrees about the button's centre, speeding
	 * up. DisplayNextView then swaps in id and turns the card back.
	 */
	private synchronized void applyRotation(float start, float end,ImageButton lay1,int id) {
		
		final float centerX = lay1.getWidth() / 2.0f;
		final float centerY = lay1.getHeight() / 2.0f;
		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX, centerY);
		rotation.setDuration(300);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(true,lay1,id));
		lay1.startAnimation(rotation);
	}

	public void onStop()
	{
	 super.onStop();
	 FlurryAgent.onEndSession(this);
	}

	public void onDestroy()
	{
	 super.onDestroy();
	 // A closed board stops its clock and frees its page-turn sound.
	 timerHandler.removeMessages(0);
	 mPlayer1.release();
	}
	
	public class fadeView
	implements Runnable{
		ImageButton image1;
		public fadeView(ImageButton image1){
			this.image1 = image1;
		}

		public void run(){

		// The animation loaded from R.anim.fade and a 10 ms zero-degree rotation run together.
		// Fill-after on the set keeps the card in its end state.
		AnimationSet set = new AnimationSet(true);
		Animation anim = new RotateAnimation(0, 0);
		anim.setFillEnabled(true);
		anim.setFillAfter(true);
		anim.setDuration(10);
		anim.setAnimationListener(new Animation.AnimationListener() {
			
			public void onAnimationStart(Animation animation) {
				
			}
			
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			public void onAnimationEnd(Animation animation) {
				
			}
		});
		set.setFillAfter(true);
		set.addAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade));
		set.addAnimation(anim);
		image1.startAnimation(set);
		}
	}
	

}
