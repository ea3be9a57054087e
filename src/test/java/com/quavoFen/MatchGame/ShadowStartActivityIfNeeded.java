package com.quavoFen.MatchGame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * The host's part: Robolectric records the screens started through startActivity, but
 * startActivityIfNeeded goes straight to the system, which is not there. This sends it the same way
 * as startActivity, so that a test sees what a screen started.
 */
@Implements(Activity.class)
public class ShadowStartActivityIfNeeded extends ShadowActivity {
	@RealObject
	private Activity activity;

	@Implementation
	protected boolean startActivityIfNeeded(Intent intent, int requestCode, Bundle options) {
		activity.startActivity(intent, options);
		return true;
	}
}
