/*
 * Shows one invention's detail picture, chosen by the itemNo extra, and lets the user step through
 * the inventions with previous and next buttons. The shared item index picks the entry in three
 * parallel arrays (the background drawables, the page addresses and the names in InventionList),
 * so all must keep the same order and length. The read button opens the current entry's page in a
 * viewer, the menu button opens the menu screen, back only finishes, and a press in one picture
 * region opens the about screen. Button margins scale from a 320 by 480 reference using the
 * display size.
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
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

public class InventionDetails extends Activity{
	RelativeLayout bck_lay = null;
	ImageButton bck_btn = null;
	ImageButton prev_btn = null;
	ImageButton nxt_btn = null;
	ImageButton menu_btn = null;
	ImageButton read_btn = null;
	TextView itemName = null;
	int width;
	int height;
	/**
	 * Current position in itemLst, urls and InventionList.nameItems. It must stay between 0 and
	 * itemLst.length - 1, which the prev and next buttons keep by disabling themselves at the
	 * ends.
	 */
	int item;
	/**
	 * Indexed by item, in the same order as itemLst.
	 */
	String[] urls = new String[]{"http://apps.example/wordpress/apps/black-inventors-match-game/black-inventors-match-game-biscuit-cutter/",
			"http://apps.example/wordpress/apps/black-inventors-match-game/black-inventors-match-game-door-knob/",
			"http://apps.example/wordpress/apps/black-inventors-match-game/black-inventors-match-game-dust-pan/",
			"http://apps.example/wordpress/apps/black-inventors-match-game/black-inventors-match-game-egg-beater/",
			"http://apps.example/wordpress/apps/black-inventors-match-game/black-inventors-match-game-folding-chair/",
			"http://apps.example/wordpress/apps/black-inventors-match-game/black-inventors-match-game-hair-brush/",
			"http://apps.example/wordpress/apps/black-inventors-match-game/black-inventors-match-game-horse-shoe/",
			"http://apps.example/wordpress/apps/black-inventors-match-game/black-inventors-match-game-ironing-board/",
			"http://apps.example/wordpress/apps/black-inventors-match-game/black-inventors-match-game-kitchen-table/",
			"http://apps.example/wordpress/apps/black-inventors-match-game/black-inventors-match-game-lemon-squeezer/",
			"http://apps.example/wordpress/apps/black-inventors-match-game/black-inventors-match-game-pencil-sharpener/",
			"http://apps.example/wordpress/apps/black-inventors-match-game/black-inventors-match-game-super-soaker/",
			"http://apps.example/wordpress/apps/black-inventors-match-game/black-inventors-match-game-traffic-light/"};
	int[] itemLst = new int[] {R.drawable.about_biscuitcutter, R.drawable.about_doorknob, R.drawable.about_dustpan, R.drawable.about_eggbeater, 
			R.drawable.about_foldingchair,  	    		
			R.drawable.about_hairbrush, R.drawable.about_horseshoe,  	    		
			R.drawable.about_ironingboard, R.drawable.about_kitchentable, 		
			R.drawable.about_lemonsqueezer, R.drawable.about_pencilsharpener,
			R.drawable.about_supersoaker, R.drawable.about_trafficlight};
	@Override
	public void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "FLURRY_API_KEY");
		FlurryAgent.onPageView();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Display displ = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		width = displ.getWidth();
		height = displ.getHeight();

		Intent intent = getIntent();
		// With no extra the first entry is shown; a value outside 0 to 12 throws
		// ArrayIndexOutOfBoundsException at the first array lookup below.
		item = intent.getIntExtra("itemNo", 0);
		
		setContentView(R.layout.invention_detail_layout);
		
		
		itemName = (TextView)findViewById(R.id.invnt_item_label);
		itemName.setText(InventionList.nameItems[item]);
		// The label is filled and kept up to date on every step, but it stays hidden.
		itemName.setVisibility(View.INVISIBLE);
		
		RelativeLayout.LayoutParams myParamTxt = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		myParamTxt.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		myParamTxt.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		myParamTxt.setMargins(0, height*60/800, width*45/600, 0);
		itemName.setLayoutParams(myParamTxt);
		
		bck_lay = (RelativeLayout)findViewById(R.id.invnt_bckg);
		bck_lay.setBackgroundResource(itemLst[item]);
		
		bck_btn = (ImageButton)findViewById(R.id.invnt_back_btn);
		bck_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		RelativeLayout.LayoutParams myParamBck = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		myParamBck.setMargins(17*width/320, 39*height/480, 250*width/320, 410*height/480);
		bck_btn.setLayoutParams(myParamBck);
		
		prev_btn = (ImageButton)findViewById(R.id.invnt_prev_btn);
		// At the first entry there is nothing to step back to, so the button starts out disabled
		// and hidden.
		if(item == 0) {
			prev_btn.setEnabled(false);
			prev_btn.setVisibility(View.INVISIBLE);
		}
		prev_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Stepping back always leaves an entry after the current one, so next is shown
				// again before moving.
				nxt_btn.setEnabled(true);
				nxt_btn.setVisibility(View.VISIBLE);
				
				// The enabled check keeps item from going below 0. For example, from item 1 a
				// click moves to 0 and then disables and hides this button.
				if(prev_btn.isEnabled()) {
					item--;
					if(item == 0) {
						prev_btn.setEnabled(false);
						prev_btn.setVisibility(View.INVISIBLE);
					}

					bck_lay.setBackgroundResource(itemLst[item]);
					itemName.setText(InventionList.nameItems[item]);
					bck_lay.invalidate();

				}
			}
		});

		
		RelativeLayout.LayoutParams myParamPrev = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		myParamPrev.setMargins(30*width/320, 411*height/480, 238*width/320, 37*height/480);
		prev_btn.setLayoutParams(myParamPrev);
		
		nxt_btn = (ImageButton)findViewById(R.id.invnt_next_btn);
		// Mirrors the prev check: on the last of the 13 entries there is no next one.
		if(item == itemLst.length-1) {
			nxt_btn.setEnabled(false);
			nxt_btn.setVisibility(View.INVISIBLE);
		}
		nxt_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				prev_btn.setEnabled(true);
				prev_btn.setVisibility(View.VISIBLE);
				
				// From item 11 a click moves to 12, the last index, and then hides this button.
				if(nxt_btn.isEnabled()) {
					item++;
					if(item == itemLst.length-1) {
						nxt_btn.setEnabled(false);
						nxt_btn.setVisibility(View.INVISIBLE);
					}
					itemName.setText(InventionList.nameItems[item]);
					bck_lay.setBackgroundResource(itemLst[item]);
					bck_lay.invalidate();
				}
			}
		});
		RelativeLayout.LayoutParams myParamNxt = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		myParamNxt.setMargins(240*width/320, 410*height/480, 30*width/320, 37*height/480);
		nxt_btn.setLayoutParams(myParamNxt);
		
		if(item == 0) {
			prev_btn.setEnabled(false);
		}
	
		if(item == itemLst.length-1) {
			nxt_btn.setEnabled(false);
		}

		
		
		menu_btn = (ImageButton)findViewById(R.id.invnt_menu_btn);
		menu_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), MenuScreen.class);
				startActivityIfNeeded(i, 1);
				finish();
			}
		});
		RelativeLayout.LayoutParams myParamMenu = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The left and right margins are equal, 120 pixels each on the 320-wide reference.
		myParamMenu.setMargins(120*width/320, 410*height/480, 120*width/320, 37*height/480);
		menu_btn.setLayoutParams(myParamMenu);
		
		read_btn = (ImageButton)findViewById(R.id.invnt_read_btn);
		read_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reads item at click time, so the page follows whichever entry prev and next have
				// reached.
				String url = urls[item];
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
				// The details screen closes right after the viewer starts, so back from the viewer
				// returns to the screen below instead.
				finish();
			}
		});
		RelativeLayout.LayoutParams myParamRead = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		myParamRead.setMargins(192*width/320, 333*height/480, 57*width/320, 112*height/480);
		read_btn.setLayoutParams(myParamRead);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
 		float xCord = event.getX();
		float yCord = event.getY();
		// A tap brings a press, moves and a release; only the press opens a screen.
		if(event.getAction() != MotionEvent.ACTION_DOWN)
			return super.onTouchEvent(event);
		Intent i;

			// Only one region reacts: x from 20 to 170 and y from 223 to 363 on the 320 by 480
			// reference, scaled by integer math to the real display.
			if(xCord > 20*width/320 && xCord < 170*width/320) {
				if(yCord > 223*height/480 && yCord < 363*height/480) {
					i = new Intent(getApplicationContext(), AboutAyeshaMyles.class);
					// Even indexes pick the first who value and odd ones the second; for example,
					// the egg beater at index 3 gets the second.
					if(item%2 == 0)
						i.putExtra("who", "myles");
					else
						i.putExtra("who", "ayesha");
					startActivity(i);
					finish();
				}
			}
 		return super.onTouchEvent(event);
 	}
	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

}
