package com.quavoFen.MatchGame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.flurry.android.FlurryAgent;

public class SplashScreen extends Activity {
	protected boolean _active = true;
	protected int _splashTime = 2500; // time to display the splash screen in ms
    
	public void onStart() {
		 super.onStart();
		 FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		 FlurryAgent.onPageView();
	}
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_screen);

    	// thread for displaying the SplashScreen
        Thread splashTread = new Thread() {
        	@Override
        	public void run() {
        		try {
        			int waited = 0;
        			// Polls in 100 ms steps, so the default 2500 ms is about 25 sleeps; the count
        			// only grows while _active is true.
        			while(_active && (waited < _splashTime)) {
        				sleep(100);
        				if(_active) {
        					waited += 100;
        				}
        			}
        		} catch(InterruptedException e) {
        			// do nothing
        		} finally {
        			// Runs whether the wait ends normally or is interrupted, so MatchGame is
        			// started once the thread stops, unless Back has already closed the splash.
        			if(!isFinishing()) {
        				finish();
        				Intent picker = new Intent(getApplicationContext(),MatchGame.class);
        				startActivity(picker);
        			}
        		}
        	}
        };
        splashTread.start();

    }
    
    public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
