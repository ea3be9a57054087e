/*
 * Finishes a two-part card flip. When the first rotation ends, the listener posts SwapViews to the
 * button. SwapViews sets the stored drawable id as the background if its flag is true, then runs a
 * 300 ms decelerating Flip3dAnimation from 90 degrees (sign chosen by the flag) back to 0 about
 * the button's centre. Posting runs the swap from the button's message queue after the animation
 * callback has returned.
 */
package com.quavoFen.MatchGame;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;

public class DisplayNextView implements Animation.AnimationListener {
	private boolean mCurrentView;
	int id;
	ImageButton image1;

	public DisplayNextView(boolean currentView,ImageButton image1, int id) {
		mCurrentView = currentView;
		this.id =id;
		this.image1 = image1;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		image1.post(new SwapViews(mCurrentView,image1));
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public class SwapViews implements Runnable {
		private boolean mIsFirstView;
		ImageButton image1;


		public SwapViews(boolean isFirstView,ImageButton image1) {
			mIsFirstView = isFirstView;
			this.image1 = image1;
		}

		public void run() {
			final float centerX = image1.getWidth() / 2.0f;
			final float centerY = image1.getHeight() / 2.0f;
			Flip3dAnimation rotation;
			if (mIsFirstView) {
				// The image changes between the two halves, at the 90 degree point, so the new
				// face appears while the card turns back.
				image1.setBackgroundResource(id);
				rotation = new Flip3dAnimation(-90, 0, centerX, centerY);
			} else {

				rotation = new Flip3dAnimation(90, 0, centerX, centerY);
			}

			rotation.setDuration(300);
			rotation.setFillAfter(true);
			rotation.setInterpolator(new DecelerateInterpolator());
			image1.startAnimation(rotation);
		}
	}
}
