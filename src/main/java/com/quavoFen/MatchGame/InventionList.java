/*
 * Lists the inventions as rows built from nameItems and the matching small drawables, and opens
 * the detail screen for a tapped row. The row position is passed as itemNo, and InventionDetails
 * uses it to index its own arrays and this class's public nameItems, so the order of all these
 * arrays must agree. Unlike the other screens, this one is not finished when a row opens, so back
 * returns to the list.
 */
package com.quavoFen.MatchGame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

public class InventionList extends Activity implements AdapterView.OnItemClickListener{
	ImageButton menu_btn = null;
	ListView lv = null;
	IconifiedTextListAdapter itla;
	public static String[] nameItems = new String[] {"Biscuit Cutter", "Door Knob", "Dust Pan", "Egg Beater", "Folding Chair",  	    		
		"Hair Brush", "Horse Shoe",  	    		
		"Ironing Board", "Kitchen Table", 		
		"Lemon Squeezer", "Pencil Sharpner",
		"Super Soaker", "Traffic Light"};
	/**
	 * Parallel to nameItems; the loop below reads one entry per name, so this array must be at
	 * least as long.
	 */
	private int[] ImgItems = new int[] {R.drawable.biscuitcutter_small, R.drawable.doorknob_small, R.drawable.dustpan_small, R.drawable.eggbeater_small, R.drawable.foldingchair_small, R.drawable.hairbrush_small, R.drawable.horseshoe_small,  	    		
		R.drawable.ironingboard_small, R.drawable.kitchentable_small,  	    		
		R.drawable.lemonsqueezer_small, R.drawable.pencilsharpener_small, R.drawable.supersoaker_small, R.drawable.trafficlight_small};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invention_lst_layout);
		Display display = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		int width = display.getWidth();		
		int height = display.getHeight();	
		
        lv = (ListView)findViewById(R.id.invention_list);
		itla = new IconifiedTextListAdapter();
    	int k = 0;
    	// Adds the rows in array order, so row position k matches index k of both arrays.
    	while(k < nameItems.length) {
    		itla.addItem(new IconifiedTextView(getApplicationContext(), nameItems[k], ImgItems[k], width, height));
    		k++;
    	}
    	
    	lv.setAdapter(itla);
    	lv.setOnItemClickListener(this);
    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		// Top and bottom margins of one eighth of the height, 60 pixels on a 480-high display,
		// keep the list away from the top and bottom edges.
		params.setMargins(0, height/8, 0, height/8);
		lv.setLayoutParams(params);
		
		menu_btn = (ImageButton)findViewById(R.id.invnt_menu_btn);
		menu_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// go back to the menu screen
				Intent i = new Intent(getApplicationContext(), MenuScreen.class);
				startActivityIfNeeded(i, 1);
				finish();
			}
		});
		RelativeLayout.LayoutParams myParamMenu = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		myParamMenu.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		myParamMenu.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// This margin scales by 80ths of the height and 600ths of the width, so on a 320 by 480
		// display it is 18 pixels down and 24 pixels from the right.
		myParamMenu.setMargins(0, 3*height/80, 45*width/600, 0);
		menu_btn.setLayoutParams(myParamMenu);
	}

    @Override
    public void onItemClick(AdapterView<?> a, View v, 
			int position, long id) {
    	Intent i = new Intent(getApplicationContext(), InventionDetails.class);
    	i.putExtra("itemNo", position);
    	startActivity(i);
	}
     
}
