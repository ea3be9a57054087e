package com.quavoFen.MatchGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Display;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Test helpers: open a screen, press its buttons and touch its background as a player would. */
final class Screens {
	private Screens() {
	}

	/** The host's part: Robolectric's MediaPlayer plays only what the test has registered. */
	static void registerSounds() {
		for (int id : new int[] {R.raw.pageturn, R.raw.crowdcheersmall}) {
			ShadowMediaPlayer.addMediaInfo(
					DataSource.toDataSource("android.resource://com.quavoFen.MatchGame/" + id),
					new ShadowMediaPlayer.MediaInfo(5000, 0));
		}
	}

	/** Opens the screen that an intent names, as the system would, and keeps its lifecycle at hand. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> ActivityController<T> start(Intent intent) {
		try {
			Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(screen, intent).setup();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static <T extends Activity> T open(Intent intent) {
		return Screens.<T>start(intent).get();
	}

	static <T extends Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** Presses a button and returns what the screen started, or null. */
	static Intent click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		return shadowOf(screen).getNextStartedActivity();
	}

	/**
	 * Taps the screen (press, move, release) at a point given in the 320x480 units of the code and
	 * returns what it started; one tap starts one screen at most.
	 */
	static Intent touch(Activity screen, int x, int y) {
		Display display = screen.getWindowManager().getDefaultDisplay();
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
			screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
					x * display.getWidth() / 320f, y * display.getHeight() / 480f, 0));
		}
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertNull("one tap started a second screen", shadowOf(screen).getNextStartedActivity());
		return started;
	}

	static void assertOpens(Class<? extends Activity> screen, Intent started) {
		assertEquals(screen.getName(), started.getComponent().getClassName());
	}

	static void assertPerson(String who, Intent started) {
		assertOpens(AboutAyeshaMyles.class, started);
		assertEquals(who, started.getStringExtra("who"));
	}

	static void assertFeedbackMail(Intent started) {
		assertEquals(Intent.ACTION_SENDTO, started.getAction());
		Uri mail = started.getData();
		assertEquals("mailto", mail.getScheme());
		assertTrue(mail.toString().startsWith("mailto:feedback@matchgame.example?subject="));
	}
}
