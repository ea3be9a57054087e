/*
 * Builds one list row as a transparent relative layout that holds a bullet image at the left edge,
 * an arrow image at the right edge, and a bold label placed just left of the arrow, all centered
 * vertically. The side paddings and the label margin scale from a 320-pixel-wide reference by the
 * screen width passed in. After construction, setText and setIcon swap the label and the left
 * image in place.
 */
package com.quavoFen.MatchGame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class IconifiedTextView extends RelativeLayout {
	private TextView mText;
	private ImageView mIcon;
	private ImageView arrow_bullet;

	public IconifiedTextView(Context context, String words, int bullet, int width, int height) {
		super(context);
		this.setBackgroundColor(Color.TRANSPARENT);
		this.setMinimumHeight(40);
		System.out.println("item = " + words);
		mIcon = new ImageView(context);
		// The math is integer, so on a 480-pixel-wide screen 15*480/320 gives 22 pixels and the
		// fraction is dropped.
		mIcon.setPadding(15*width/320, 0, 0, 0);
		mIcon.setImageDrawable(context.getResources().getDrawable(bullet));
		LayoutParams params1 = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params1.addRule(ALIGN_PARENT_LEFT);
		params1.addRule(CENTER_VERTICAL);
		addView(mIcon,params1);
		
		arrow_bullet = new ImageView(context);
		// The label's LEFT_OF rule finds the arrow by this id, so the id must be set before that
		// rule is used.
		arrow_bullet.setId(999);
		arrow_bullet.setImageDrawable(context.getResources().getDrawable(R.drawable.arrow_image));
		LayoutParams params3 = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params3.addRule(CENTER_VERTICAL);
		params3.addRule(ALIGN_PARENT_RIGHT);
		arrow_bullet.setPadding(0, 0, 15*width/320, 0);
		addView(arrow_bullet, params3);
		
		mText = new TextView(context);
		mText.setTextSize(17);
		mText.setTextColor(getResources().getColor(R.color.lst_txt_Clr));
		mText.setTypeface(Typeface.DEFAULT_BOLD);
		mText.setText(words);
		LayoutParams params2 = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		
		params2.addRule(LEFT_OF, arrow_bullet.getId());
		params2.addRule(CENTER_VERTICAL);
		params2.setMargins(0, 0, 15*width/320, 0);
		addView(mText,params2);

	}

	public void setText(String words) {
		mText.setText(words);
	}

	public void setIcon(Bitmap bullet) {
		mIcon.setImageBitmap(bullet);
	}
}
