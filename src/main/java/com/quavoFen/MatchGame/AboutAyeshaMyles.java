/*
 * Shows a profile page whose background comes from the "who" extra. It has a feedback button that
 * opens an email composer, a menu button back to MenuScreen and a tap area that starts MatchGame.
 * onCreate reads the display size into width and height, then places both buttons with margins
 * given as fractions of a 320 by 480 reference screen. onTouchEvent tests touches against a
 * rectangle scaled the same way, so it relies on onCreate having run first. A Flurry session is
 * opened in onStart and closed in onStop.
 */
package com.quavoFen.MatchGame;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;

public class AboutAyeshaMyles extends Activity{

	
	ImageButton feedbck;
	ImageButton menu_btn;
	/**
	 * Pixel size of the default display, set in onCreate and used for both button margins and the
	 * touch rectangle.
	 */
	int width;
	int height;
    
	public void onStart()
	{
	 super.onStart();
	 FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	 FlurryAgent.onPageView();
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        feedbck=null;
    	menu_btn = null;
        setContentView(R.layout.about_ayesha_myles);

        RelativeLayout lay =(RelativeLayout)findViewById(R.id.abt_ays_mil_bck);
        Intent i =  getIntent();
        String who = i.getStringExtra("who");
        // Only a value ending in "ayesha" gets the Ayesha background. Any other value, such as
        // "casey", gets the Myles one.
        if(who.endsWith("ayesha"))
        	lay.setBackgroundResource(R.drawable.bk_about_ayesha);
        else
        	lay.setBackgroundResource(R.drawable.bk_about_myles);
        
        WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);

		Display d = wm.getDefaultDisplay();
		 
		// Every position below multiplies before dividing, so integer math keeps precision: on a
		// 480 by 800 screen width*214/320 is 321 and height*415/480 is 691.
		width = d.getWidth();
		height = d.getHeight();

		feedbck = (ImageButton)findViewById(R.id.about_ays_mil_feedbck_btn);
		feedbck.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// ACTION_SENDTO with a mailto URI is answered only by email apps; the subject is
				// filled in and the body is left empty.
				Intent intent = new Intent(Intent.ACTION_SENDTO);
                String uriText = "mailto:" + "feedback@matchgame.example" +
                     "?subject=" + "Black Inventors Match Game Feedback" +
                      "&body=";
                      Uri uri = Uri.parse(uriText);
                 intent.setData(uri);
                 startActivityForResult(intent,1);
			}
		});
		

		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Margins run left, top, right, bottom; on a 320 by 480 screen they are exactly 214, 415,
		// 17 and 37 pixels.
		param.setMargins(width*214/320,height*415/480,width*17/320,height*37/480);
		feedbck.setLayoutParams(param);
		
		
		
		menu_btn = (ImageButton)findViewById(R.id.about_ays_mil_menu_btn);
		
		menu_btn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent menuscr = new Intent(getApplicationContext(),MenuScreen.class);
				startActivityIfNeeded(menuscr, 1);
				// finish closes this page so Back from the menu does not return here.
				finish();
			}
		});
		

		RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		param1.setMargins(width*214/320,height*10/480,width*15/320,height*435/480);
		menu_btn.setLayoutParams(param1);
		
    }
    
    public boolean onTouchEvent(MotionEvent event)
    {
        float x = event.getX();
        float y = event.getY();
        // A tap brings a press, moves and a release; only the press opens a screen.
        if(event.getAction() != MotionEvent.ACTION_DOWN)
        	return super.onTouchEvent(event);
        
        // The bounds are strict: on 320 by 480 the area is x from 26 to 151 and y from 21 to 86,
        // so a touch at exactly x 26 misses.
        if(x>(width*26/320) && x<(width*151/320) && y>(height*21/480) && y<(height*86/480)){
        	Intent mgame_intent = new Intent(getApplicationContext(),MatchGame.class);
            startActivityIfNeeded(mgame_intent, 1);
            finish();
        }
    	return super.onTouchEvent(event);
    }
    
    public void onStop()
	{
	 super.onStop();
	 FlurryAgent.onEndSession(this);
	}
}
