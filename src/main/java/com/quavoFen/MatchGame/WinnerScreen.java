/*
 * Shows the end-of-game result, stores the player's score in a three-place high-score table and
 * then moves on to another screen. onCreate reads the "score" and "time" strings from the
 * launching Intent, shows them, positions the views with margins scaled from a 320x480 design, and
 * wires the done button. The done handler slots the score into the ranked table in shared
 * preferences, commits it, opens TopScore and finishes. onTouchEvent sends taps inside three fixed
 * screen regions to other activities, and onStart/onStop open and close an analytics session.
 */
package com.quavoFen.MatchGame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

public class WinnerScreen extends Activity
{
	/**
	 * Screen size in pixels, read in onCreate; every margin and tap region below scales design
	 * coordinates by these.
	 */
	int width, height;
	ImageButton done_btn = null;
	EditText name_edit = null;
	float score = 0;
	String time = "";
	TextView score_txt = null;
	TextView time_txt = null;
	ImageView winner_box = null;
	
	@Override
	public void onStart()
	{
		super.onStart();
		// Runs each time the screen becomes visible; onStop ends the matching session.
		FlurryAgent.onStartSession( this, "YOUR_FLURRY_API_KEY" );
		FlurryAgent.onPageView();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_win_layout);
		
		final WindowManager w = ( WindowManager ) getSystemService( Context.WINDOW_SERVICE  );
		final Display d = w.getDefaultDisplay();
		width = d.getWidth();
		height = d.getHeight();
		
		// A missing "score" extra makes parseFloat throw, so the launching screen must always
		// supply it.
		score = Float.parseFloat( getIntent().getStringExtra( "score" ) );
		time = getIntent().getStringExtra( "time" );
		
		done_btn = ( ImageButton ) findViewById( R.id.score_done_btn );
		done_btn.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// name_edit is assigned later in onCreate, but a click can only arrive after
				// onCreate returns, so it is set by then.
				String name = name_edit.getText().toString();
				
				// Only an empty field becomes "Anonymous"; a name of spaces is kept as typed.
				if( name.equals( "" ) )
				{
					name= "Anonymous";
				}
				System.out.println("winner "+ name);
				SharedPreferences myPrefs= getSharedPreferences( "topscoreDB", MODE_PRIVATE );
				float score1 = myPrefs.getFloat( "Score1", 0 );
				float score2 = myPrefs.getFloat( "Score2", 0 );
				float score3 = myPrefs.getFloat( "Score3", 0 );
				
				String name1 = myPrefs.getString( "Name1", "Anonymous" );
				String name2 = myPrefs.getString( "Name2", "Anonymous" );
				String name3 = myPrefs.getString( "Name3", "Anonymous" );
				
				// The table is kept in descending order and the score takes the first slot it
				// strictly beats, pushing lower entries down and dropping the last. With 50, 30,
				// 10 stored, 40 gives 50, 40, 30; a tie never displaces, so 30 gives 50, 30, 30.
				if( score1 < score )
				{
					score3 = score2;
					score2 = score1;
					score1 = score;
					
					name3 = name2;
					name2 = name1;
					name1 = name;
				}
				else if( score2 < score )
				{
					score3 = score2;
					score2 = score;
					
					name3 = name2;
					name2 = name;
				}
				else if( score3 < score )
				{
					score3 = score;		
					name3 = name;
				}
				
				// All six values are rewritten even when the score ranked nowhere.
				SharedPreferences.Editor prefsEditor = myPrefs.edit();
				prefsEditor.putString( "Name1", name1 );
				prefsEditor.putString( "Name2", name2 );
				prefsEditor.putString( "Name3", name3 );
				prefsEditor.putFloat( "Score1", score1 );
				prefsEditor.putFloat( "Score2", score2 );
				prefsEditor.putFloat( "Score3", score3 );
				
				// commit writes synchronously, so TopScore, started next, reads the updated table.
				prefsEditor.commit();
				
				Intent intent = new Intent( getApplicationContext() ,TopScore.class );
				startActivity( intent );
				finish();
			}
		});
		
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT );
		// Scales design margins: on a 640-pixel-wide screen the left margin 244 becomes 488.
		layoutParams.setMargins( ( width * 244 )/ 320, ( height * 389 )/ 480, ( width * 80 )/ 320, ( height * 62 )/ 480 );
		done_btn.setLayoutParams( layoutParams );
		
		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT );
		// Shared by the name field and winner_box, so the box lies in the same place as the field.
		layoutParams2.setMargins( ( width * 27 )/ 320, ( height * 389 )/ 480, ( width * 80 )/ 320, ( height * 62 )/ 480 );
		name_edit = (EditText) findViewById(R.id.score_name_txt);
		name_edit.setLayoutParams( layoutParams2 );
		
		winner_box = ( ImageView ) findViewById( R.id.winner_box );
		winner_box.setLayoutParams( layoutParams2 );
		
		time_txt = ( TextView ) findViewById( R.id.gameWin_time );
		time_txt.setText( getIntent().getStringExtra( "time" ) );
		RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT );
		layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// Anchored to the top-right; the score label uses the same rule 40 design units higher.
		layoutParams3.setMargins( 0, ( height * 240 ) / 480,( width * 60 )/ 320, 0);
		time_txt.setLayoutParams( layoutParams3 );
		
		score_txt = ( TextView ) findViewById( R.id.gameWin_score );
		score_txt.setText( getIntent().getStringExtra( "score" ) );
		RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT );
		layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutParams4.setMargins( 0, ( height * 200 ) / 480,( width * 60 )/ 320, 0);
		score_txt.setLayoutParams( layoutParams4 );
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Compared against the regions below, each given in 320x480 design units.
		float x = event.getX();
		float y = event.getY();
		// A tap brings a press, moves and a release; only the press opens a screen.
		if( event.getAction() != MotionEvent.ACTION_DOWN )
			return super.onTouchEvent(event);
		
		//check for clicking of myles link
		if( x > (228 * width)/320 && x < (308 * width)/320 && y > ( 5 * height )/480 && y < ( 124 * height )/480 )
		{
			Intent intent = new Intent( getApplicationContext(), AboutAyeshaMyles.class );
			// The "who" extra tells the opened screen which of two entries to show. The first two
			// regions overlap near x 228-262, y 81-124, and the else-if order gives the first one
			// the tap.
			intent.putExtra( "who", "myles" );
			// Request code 1 is passed, but this screen finishes at once and so receives no
			// result.
			startActivityIfNeeded( intent, 1 );
			finish();
		}
		//check for clicking of ayesha link
		else if( x > (151 * width)/320 && x < (262 * width)/320 && y > ( 81 * height )/480 && y < ( 187 * height )/480 )
		{
			Intent intent = new Intent( getApplicationContext(), AboutAyeshaMyles.class );
			intent.putExtra( "who", "ayesha" );
			startActivityIfNeeded( intent, 1 );
			finish();
		}
		//check for clicking of the link back to the game
		else if( x > (19 * width)/320 && x < (145 * width)/320 && y > ( 108 * height )/480 && y < ( 172 * height )/480 )
		{
			Intent intent = new Intent( getApplicationContext(), MatchGame.class );
			startActivityIfNeeded( intent, 1 );
			finish();
		}
		
		// Every event still reaches the default handling, whether or not a region matched.
		return super.onTouchEvent(event);
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
		// Closes the session opened in onStart.
		FlurryAgent.onEndSession( this );
	}
}
