package com.quavoFen.MatchGame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

public class TopScore extends Activity 
{
	ImageButton feedback_btn,menu_btn,play_btn;
	TextView scoreList;
	int width,height;
	
	public void onStart() {
		 super.onStart();
		 FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		 FlurryAgent.onPageView();
	}
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.top_score_layout);

		//Get screen width and height
        Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).
                                                            getDefaultDisplay(); 
        width = display.getWidth();
        height = display.getHeight();
        
		//get feedback button
		feedback_btn = (ImageButton)findViewById(R.id.tscore_feedbk_btn);
		
		//Set click listener for feedback button
		feedback_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				
				Intent feedback = new Intent(android.content.Intent.ACTION_SENDTO);
				Uri data = Uri.parse("mailto:feedback@matchgame.example?subject=Black Inventors Match Game Feedback&body=");
				feedback.setData(data);
					
				startActivityForResult(feedback,1);
				
			}
			});
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		// Margins are scaled from a 320x480 layout. On a 480x800 screen the left margin is
		// 24*480/320 = 36 and the top is 404*800/480 = 673. Multiplying before dividing keeps
		// integer precision.
		param.setMargins(24*width/320, 404*height/480, 185*width/320 ,44*height/480);
		feedback_btn.setLayoutParams(param);
		
		//get menu button
		menu_btn = (ImageButton)findViewById(R.id.tscore_menu_btn);
		
		//Set click listener for menu button
		menu_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				
				Intent intent1 = new Intent (getApplicationContext(), MenuScreen.class);
				startActivity(intent1);
				finish();		
				
			}
			});
		RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		param1.setMargins(189*width/320, 404*height/480, 20*width/320 ,44*height/480);
		menu_btn.setLayoutParams(param1);
		
		//get play again button
		play_btn = (ImageButton)findViewById(R.id.tscore_playagain_btn);
		
		//Set click listener for play again button
		play_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				
				Intent intent = new Intent(getApplicationContext(), GameBoard.class);
				startActivity(intent);
				finish();
				
			}
			});
		RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		param2.setMargins(108*width/320, 357*height/480, 102*width/320,92*height/480);
		play_btn.setLayoutParams(param2);
		
		// Uses the same 320x480 scaling as the buttons, so the score text lines up with the
		// background art at any screen size.
		RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		param3.setMargins(60*width/320, 260*height/480, 70*width/320,140*height/480);
		scoreList = (TextView)findViewById(R.id.tscore_list);
		scoreList.setLayoutParams(param3);
		scoreList.setGravity(Gravity.LEFT);
       
		SharedPreferences myPrefs;
        // Missing entries fall back to "Anonymous" and 0, so a fresh install shows three
        // placeholder rows.
        myPrefs = this.getSharedPreferences("topscoreDB", MODE_PRIVATE);
        
		float score1 = myPrefs.getFloat("Score1", 0);
		float score2 = myPrefs.getFloat("Score2", 0);
		float score3 = myPrefs.getFloat("Score3", 0);

		String name1 = myPrefs.getString("Name1", "Anonymous");
		String name2 = myPrefs.getString("Name2", "Anonymous");
		String name3 = myPrefs.getString("Name3", "Anonymous");
		
		// Always three lines. Scores are floats, so a zero prints as "0.0".
		scoreList.setText("1. " + name1 + "   " + score1 + "\n2. " + name2 +"   " + score2 + "\n3. " + name3 + "   "+ score3);
	}
	
	//Override onTouchEvent method
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		//Get the touched objects X coordinate
		float touchX = event.getX();
		//Get the touched objects Y coordinate
		float touchY = event.getY();
		// A tap brings a press, moves and a release; only the press opens a screen.
		if(event.getAction() != MotionEvent.ACTION_DOWN)
			return super.onTouchEvent(event);
		
		//Check whether the first author icon has been touched
		if (touchX > width*18/320 && touchX < width*100/320 && touchY >height*15/480 && touchY < height*135/480){
			//Create intent to start About activity
			Intent intent = new Intent (getApplicationContext(), AboutAyeshaMyles.class);
			// The "who" extra tells AboutAyeshaMyles which profile to show.
			intent.putExtra("who", "robin");
			//Start the intent	
			startActivityIfNeeded(intent, 1);
			// Finishing here means Back does not return to the score list.
			finish();
			}
		
		else if (touchX > width*55/320 && touchX < width*170/320 && touchY >height*110/480 && touchY < height*215/480){
			//Create intent to start About activity
			Intent intent = new Intent (getApplicationContext(), AboutAyeshaMyles.class);
			intent.putExtra("who", "casey");
			//Start the intent	
			startActivityIfNeeded(intent, 1);
			finish();
			}
			else if (touchX > width*180/320 && touchX < width*305/320 && touchY >height*117/480 && touchY < height*180/480){
				
				//Create intent to start main activity
				Intent intent = new Intent (getApplicationContext(), MatchGame.class);
				//Start the intent	
				startActivityIfNeeded(intent, 1);
				finish();
				}
		//Pass onTouchEvent to the parent class
		return super.onTouchEvent(event);
	} 
	
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
