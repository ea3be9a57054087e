/*
 * Checks the app's start: the package's launch intent opens a full-screen splash, which later
 * starts the title screen and finishes. Pressing back on the splash leaves no screen started. The
 * hand-over is awaited by polling with real sleeps in 100 ms steps, for up to 10 seconds, rather
 * than by idling the looper.
 */
package com.quavoFen.MatchGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the manifest's launcher shows the splash screen, then hands over to the title screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launcherShowsSplashThenStartsTitleScreen() throws Exception {
		// The launcher entry comes from the manifest and resolves through the package manager.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.quavoFen.MatchGame");
		assertNotNull(launch);
		Activity splash = Screens.open(launch);
		assertTrue(splash instanceof SplashScreen);
		assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

		Intent next = null;
		// Polls until a screen has started or 10 seconds have passed.
		for (int waited = 0; next == null && waited < 10000; waited += 100) {
			Thread.sleep(100);
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertNotNull("the splash never handed over", next);
		assertEquals(MatchGame.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		System.out.println("Started " + next.getComponent().getShortClassName() + " after the splash screen");
	}

	@Test
	public void backOnTheSplashLeavesTheGameClosed() throws Exception {
		Activity splash = Screens.open(SplashScreen.class);
		splash.onBackPressed();
		// After 3.5 seconds of real time, the splash has still started no screen.
		Thread.sleep(3500);
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
