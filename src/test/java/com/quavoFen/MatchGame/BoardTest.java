/*
 * Plays the easy, medium and hard boards under Robolectric, reaching each one through the menu and
 * reading its deal, card grid and faces into a Board record. Tests click cards and then advance
 * the main looper with idle, so the flips and the delayed compares run in simulated time.
 * playToEnd uses the deal to click each still-enabled card with its partner. assertScore then
 * checks the result screen and that the score equals points divided by the elapsed seconds. Rules
 * that all boards share loop over ALL, so each rule opens a fresh board in turn.
 */
package com.quavoFen.MatchGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.animation.AnimationSet;
import android.widget.ImageButton;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The three boards, opened from the menu and played to the end, and the turn rules they share. */
@RunWith(RobolectricTestRunner.class)
public class BoardTest {
	/**
	 * A board plays sounds, and the shadow MediaPlayer plays only media registered beforehand, so
	 * registration runs before each test.
	 */
	@Before
	public void registerSounds() {
		Screens.registerSounds();
	}

	static void idle(long millis) {
		// idleFor runs the main-looper tasks that fall due within the span, which lets the delayed
		// work of a click happen without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static int face(ImageButton card) {
		// Gives the drawable resource that the card's background was created from, so a test can
		// tell the back from a face by its resource id.
		return shadowOf(card.getBackground()).getCreatedFromResId();
	}

	/** Opens the board that the menu's button starts. */
	static <T extends Activity> ActivityController<T> openFromMenu(int buttonId) {
		// Clicks the given menu button and starts the screen that the click named, with its
		// lifecycle already set up.
		return Screens.start(Screens.click(Screens.open(MenuScreen.class), buttonId));
	}

	/** One board as the tests see it: the fields that its own code keeps. */
	static final class Board {
		/**
		 * Kept so a test can drive the board's lifecycle itself, through pause, stop and destroy.
		 */
		final ActivityController<? extends Activity> screen;
		final Activity activity;
		final ImageButton[] grid;
		/**
		 * deal maps each grid cell to an index into faces, and two cells form a pair exactly when
		 * their deal values are equal.
		 */
		final int[] deal, faces;
		final int back, pairs, points;
		final TextView found, clock;
		final ImageButton menu;

		Board(ActivityController<? extends Activity> screen, ImageButton[] grid, int[] deal, int[] faces, int back, int points, TextView found, TextView clock, ImageButton menu) {
			this.screen = screen;
			this.activity = screen.get();
			this.grid = grid;
			this.deal = deal;
			this.faces = faces;
			this.back = back;
			// Each pair fills two cells, so a 12-card grid would need 6 pairs to finish.
			this.pairs = grid.length / 2;
			this.points = points;
			this.found = found;
			this.clock = clock;
			this.menu = menu;
		}

		/**
		 * Looks only at cells after i, so i must be the first cell of its pair, as cell 0 is and
		 * as each still-enabled cell met in order by playToEnd is.
		 */
		int partner(int i) {
			int j = i + 1;
			while (deal[j] != deal[i]) {
				j++;
			}
			return j;
		}

		/**
		 * Returns the first cell whose deal differs from cell i, a card that cannot match it; with
		 * a deal starting 3, 3, 5 and i = 0, it returns 2.
		 */
		int other(int i) {
			int j = 0;
			while (deal[j] == deal[i]) {
				j++;
			}
			return j;
		}

		Intent result() {
			// Takes the next screen the board started, or null when there is none; each call
			// removes what it returns.
			return shadowOf(activity).getNextStartedActivity();
		}
	}

	static Board easy() {
		ActivityController<GameBoard> screen = openFromMenu(R.id.opt_easy__btn);
		GameBoard b = screen.get();
		// points is the number that assertScore divides by the elapsed seconds: 30000 here, 60000
		// and 100000 on the other two boards.
		return new Board(screen, b.imageGrid, b.final_puzzle, b.imageIds, R.drawable.easy_default_image, 30000, b.pairs, b.timer, b.menu);
	}

	static Board medium() {
		ActivityController<Medium_GameBoard> screen = openFromMenu(R.id.opt_medium_abt_btn);
		Medium_GameBoard b = screen.get();
		return new Board(screen, b.imageGrid, b.final_puzzle, b.imageIds, R.drawable.medium_default_image, 60000, b.pairs, b.timer, b.menu);
	}

	static Board hard() {
		ActivityController<Hard_GameBoard> screen = openFromMenu(R.id.opt_hard_btn);
		Hard_GameBoard b = screen.get();
		return new Board(screen, b.imageGrid, b.final_puzzle, b.imageIds, R.drawable.hard_default_image, 100000, b.pairs, b.timer, b.menu);
	}

	interface Opener {
		Board open();
	}

	/** Each rule is coded once a board, so each is tried on all three, each board opened in its turn. */
	static final Opener[] ALL = {BoardTest::easy, BoardTest::medium, BoardTest::hard};

	/** Plays the board's own random deal pair by pair and returns what the last pair started. */
	static Intent playToEnd(Board b) {
		// Counts the matched pairs, so the counter text and the absence of a result can be checked
		// until the last pair.
		int found = 0;
		for (int i = 0; i < b.grid.length; i++) {
			// Matched cells are disabled, so skipping them means each pair is clicked from its
			// first cell only.
			if (!b.grid[i].isEnabled()) {
				continue;
			}
			int j = b.partner(i);
			b.grid[i].performClick();
			// 600 ms lets the first flip finish before its face is checked.
			idle(600);
			assertEquals(b.faces[b.deal[i]], face(b.grid[i]));
			b.grid[j].performClick();
			// 1100 ms covers the second flip and the compare, after which a match leaves both
			// cards disabled and the second one running an AnimationSet.
			idle(1100);
			found++;
			assertFalse(b.grid[i].isEnabled());
			assertFalse(b.grid[j].isEnabled());
			assertTrue(b.grid[j].getAnimation() instanceof AnimationSet);
			// The last match sends the board to a result screen instead, so these checks stop
			// before it.
			if (found < b.pairs) {
				assertEquals("Pairs Found " + found, b.found.getText().toString());
				assertNull(b.result());
			}
		}
		assertTrue(b.activity.isFinishing());
		return b.result();
	}

	static void assertScore(Board b, Intent result, Class<?> screen) {
		assertEquals(screen.getName(), result.getComponent().getClassName());
		String[] time = result.getStringExtra("time").split(":");
		// The time extra is minutes and seconds, so "1:5" gives 65 seconds.
		int seconds = Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
		// 30000 points over 65 seconds gives about 461.5, and the parsed score must lie within 0.1
		// of it.
		assertEquals((float) b.points / seconds, Float.parseFloat(result.getStringExtra("score")), 0.1f);
	}

	/** Plays a board to the end with Score3 unbeaten and returns the board, to hear its cheer. */
	static Activity winsFromOwnDeal(Board b) {
		// Each test starts with an empty score store, so the third place is unbeaten and the board
		// goes to the winner screen.
		assertScore(b, playToEnd(b), WinnerScreen.class);
		return b.activity;
	}

	@Test
	public void easyBoardPlaysToWinnerScreen() {
		// A win also starts the cheer on the board's own player, which is still playing after the
		// hand-over.
		assertTrue(((GameBoard) winsFromOwnDeal(easy())).mPlayer.isPlaying());
	}

	@Test
	public void mediumBoardPlaysToWinnerScreen() {
		assertTrue(((Medium_GameBoard) winsFromOwnDeal(medium())).mPlayer.isPlaying());
	}

	@Test
	public void hardBoardPlaysToWinnerScreen() {
		assertTrue(((Hard_GameBoard) winsFromOwnDeal(hard())).mPlayer.isPlaying());
	}

	@Test
	public void clockCountsSecondsAndMinutes() {
		for (Opener board : ALL) {
			Board b = board.open();
			// Right after setup the clock already reads one second.
			assertEquals("Time: 0:1", b.clock.getText().toString());
			idle(3000);
			// Three seconds later the clock may read 3 or 4, depending on where its tick falls.
			assertTrue(b.clock.getText().toString().matches("Time: 0:[34]"));
			// Past a minute the seconds roll over into minutes, unpadded.
			idle(62000);
			assertTrue(b.clock.getText().toString().matches("Time: 1:\\d"));
		}
	}

	@Test
	public void mismatchTurnsBothCardsBack() {
		for (Opener board : ALL) {
			Board b = board.open();
			// Picks a card that does not match card 0, so the compare must turn the pair back.
			int j = b.other(0);
			b.grid[0].performClick();
			idle(600);
			b.grid[j].performClick();
			idle(600);
			// Before the compare, the second card shows its face.
			assertEquals(b.faces[b.deal[j]], face(b.grid[j]));
			// Another 500 ms lets the compare turn both cards face down, and both stay enabled.
			idle(500);
			assertEquals(b.back, face(b.grid[0]));
			assertEquals(b.back, face(b.grid[j]));
			assertTrue(b.grid[0].isEnabled() && b.grid[j].isEnabled());
			assertNull(b.result());
		}
	}

	@Test
	public void tapOnTheOnlyOpenCardClosesIt() {
		for (Opener board : ALL) {
			Board b = board.open();
			b.grid[0].performClick();
			idle(600);
			b.grid[0].performClick();
			idle(600);
			assertEquals(b.back, face(b.grid[0]));
			// Closed, it no longer counts: the next two taps make a fresh pair.
			int j = b.partner(0);
			b.grid[0].performClick();
			idle(600);
			assertEquals(b.faces[b.deal[0]], face(b.grid[0]));
			b.grid[j].performClick();
			idle(1100);
			assertFalse(b.grid[0].isEnabled());
		}
	}

	@Test
	public void tapOnPendingCardIsIgnored() {
		for (Opener board : ALL) {
			Board b = board.open();
			int j = b.other(0);
			b.grid[0].performClick();
			idle(600);
			b.grid[j].performClick();
			// This tap on card 0 comes while the compare is pending.
			b.grid[0].performClick();
			idle(1100);
			// The compare still turns the pair back, and the next tap opens a card as a first pick.
			assertEquals(b.back, face(b.grid[0]));
			assertEquals(b.back, face(b.grid[j]));
			b.grid[0].performClick();
			idle(600);
			assertEquals(b.faces[b.deal[0]], face(b.grid[0]));
		}
	}

	@Test
	public void scoreThatDoesNotBeatThirdPlaceGoesToGameOver() {
		// The stored third place is above every board's points, so with at least one second
		// elapsed no score can beat it, and each board ends on game over.
		ResultScreensTest.topScores().edit().putFloat("Score3", 1000000f).commit();
		for (Opener board : ALL) {
			Board b = board.open();
			assertScore(b, playToEnd(b), GameOver.class);
		}
	}

	@Test
	public void menuButtonClosesTheBoardAndItsClockStops() {
		for (Opener board : ALL) {
			Board b = board.open();
			b.menu.performClick();
			assertTrue(b.activity.isFinishing());
			// Finishing alone does not run the rest of the lifecycle under Robolectric, so it is
			// driven here before the clock is read.
			b.screen.pause().stop().destroy();
			String stopped = b.clock.getText().toString();
			idle(3000);
			assertEquals(stopped, b.clock.getText().toString());
		}
	}
}
