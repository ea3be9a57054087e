/*
 * Main about page: a menu button returns to MenuScreen, a link text is centred partway down, and
 * touches on four screen areas open AboutAyeshaMyles for either person, InventionList or
 * MatchGame. All positions are fractions of a 320 by 480 reference applied to the display size
 * read in onCreate, and each launch also finishes this page.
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
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

public class AboutScreen extends Activity{

	
	int width , height;
	ImageButton menu = null;
	TextView link;
	public void onStart()
	{
	 super.onStart();
	 FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	 FlurryAgent.onPageView();
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_layout);

		WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);

		Display d = wm.getDefaultDisplay();

		width = d.getWidth();
		height = d.getHeight();

		menu=(ImageButton)findViewById(R.id.menu_btn);

		menu.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent menuscr = new Intent(getApplicationContext(),MenuScreen.class);
				startActivityIfNeeded(menuscr, 1);
				finish();
			}
		});

		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Equal left and right margins centre the button; on a 320-wide screen each is 114 pixels,
		// leaving 92 for the button.
		param.setMargins(width*114/320,height*404/480,width*114/320,height*42/480);
		menu.setLayoutParams(param);

		link = (TextView)findViewById(R.id.link_txt);
		RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		param1.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Only the top margin is scaled; CENTER_HORIZONTAL handles the horizontal position.
		param1.setMargins(0,height*215/480,0,0);
		link.setLayoutParams(param1);

	}

	public boolean onTouchEvent(MotionEvent event)
	{
		float x = event.getX();
		float y = event.getY();
		// A tap brings a press, moves and a release; only the press opens a screen.
		if(event.getAction() != MotionEvent.ACTION_DOWN)
			return super.onTouchEvent(event);

		// Areas are tested in order and the first hit wins. The first and last areas overlap: on
		// 320 by 480 a touch at (91.5, 350) lies in both but opens the "casey" page, not
		// MatchGame.
		if(x>(width*13/320) && x<(width*92/320) && y>(height*333/480) && y<(height*452/480)){
			Intent mgame_intent = new Intent(getApplicationContext(),AboutAyeshaMyles.class);
			// AboutAyeshaMyles tests only whether "who" ends with "ayesha", so "casey" selects the
			// other background.
			mgame_intent.putExtra("who", "casey");
			startActivityIfNeeded(mgame_intent, 1);
			finish();
		}
		else if(x>(width*209/320) && x<(width*320/320) && y>(height*342/480) && y<(height*462/480)){
			// This area's right bound, width*320/320, is the full width, so it reaches the
			// screen's right edge.
			Intent mgame_intent = new Intent(getApplicationContext(),AboutAyeshaMyles.class);
			mgame_intent.putExtra("who", "ayesha");
			startActivityIfNeeded(mgame_intent, 1);
			finish();
		}
		else if(x>(width*48/320) && x<(width*238/320) && y>(height*8/480) && y<(height*81/480)){
			Intent pzgame_intent = new Intent(getApplicationContext(),InventionList.class);
			startActivityIfNeeded(pzgame_intent, 1);
			finish();
		}
		else if(x>(width*91/320) && x<(width*218/320) && y>(height*315/480) && y<(height*379/480)){
			Intent pzgame_intent = new Intent(getApplicationContext(),MatchGame.class);
			startActivityIfNeeded(pzgame_intent, 1);
			finish();
		}
		// The touch is passed to the superclass whether or not a page was opened.
		return super.onTouchEvent(event);
	}

	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

}
