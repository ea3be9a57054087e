/*
 * Checks the winner, top-score and game-over screens and the top-three store they share: a
 * preferences file holding Score1 to Score3 and Name1 to Name3. Scores are seeded directly, or
 * entered by typing a name on the winner screen and pressing Done, then read back from the
 * top-score list text. One test plays a real board to feed the winner screen. Another raises the
 * target SDK and resets the shadow context so that each screen is the first to open the store.
 */
package com.quavoFen.MatchGame;

import static com.quavoFen.MatchGame.Screens.assertFeedbackMail;
import static com.quavoFen.MatchGame.Screens.assertOpens;
import static com.quavoFen.MatchGame.Screens.assertPerson;
import static com.quavoFen.MatchGame.Screens.click;
import static com.quavoFen.MatchGame.Screens.open;
import static com.quavoFen.MatchGame.Screens.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContextImpl;

/** The winner, top-score and game-over screens. */
@RunWith(RobolectricTestRunner.class)
public class ResultScreensTest {
	/**
	 * The same preferences file the screens use, so tests can seed it or read it; Robolectric
	 * starts each test with it empty.
	 */
	static SharedPreferences topScores() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("topscoreDB", Context.MODE_PRIVATE);
	}

	static String text(android.app.Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Builds a winner-screen intent with score and time as string extras, in the form a board
	 * sends them.
	 */
	static Intent result(String score, String time) {
		return new Intent(RuntimeEnvironment.getApplication(), WinnerScreen.class)
				.putExtra("score", score).putExtra("time", time);
	}

	/** Types a name on the winner screen of a score and presses Done. */
	static Intent done(String score, String name) {
		WinnerScreen winner = open(result(score, "1:0"));
		((EditText) winner.findViewById(R.id.score_name_txt)).setText(name);
		Intent started = click(winner, R.id.score_done_btn);
		// Done both starts the next screen and finishes the winner screen.
		assertTrue(winner.isFinishing());
		return started;
	}

	@Test
	public void winningBoardIsEnteredUnderTheTypedNameAndShownInTopScores() {
		// This class has no setup method, so the board's sounds are registered here.
		Screens.registerSounds();
		BoardTest.Board board = BoardTest.easy();
		Intent won = BoardTest.playToEnd(board);
		WinnerScreen winner = open(won);
		assertEquals(won.getStringExtra("score"), text(winner, R.id.gameWin_score));
		assertEquals(won.getStringExtra("time"), text(winner, R.id.gameWin_time));
		((EditText) winner.findViewById(R.id.score_name_txt)).setText("Ann");
		Intent started = click(winner, R.id.score_done_btn);
		assertOpens(TopScore.class, started);
		TopScore top = open(started);
		// Each score prints as Float's toString, so 40 shows as 40.0, and empty places show
		// Anonymous at 0.0.
		assertEquals("1. Ann   " + Float.parseFloat(won.getStringExtra("score"))
				+ "\n2. Anonymous   0.0\n3. Anonymous   0.0", text(top, R.id.tscore_list));
	}

	@Test
	public void doneKeepsTheTopThreeHighToLow() {
		topScores().edit().putFloat("Score1", 50).putString("Name1", "A").putFloat("Score2", 30)
				.putString("Name2", "B").putFloat("Score3", 10).putString("Name3", "C").commit();
		// 40 goes between 50 and 30, and 10 drops out.
		done("40.0", "Dee");
		assertEquals("1. A   50.0\n2. Dee   40.0\n3. B   30.0", text(open(TopScore.class), R.id.tscore_list));
		// A tie goes in below the older entry, or not at all when that entry is third.
		done("30.0", "Eve");
		// Eve's 30 ties B in third place, so the list stays the same.
		assertEquals("1. A   50.0\n2. Dee   40.0\n3. B   30.0", text(open(TopScore.class), R.id.tscore_list));
		done("40.0", "Fay");
		// Fay's 40 ties Dee in second place, so Fay goes third below Dee and B drops out.
		assertEquals("1. A   50.0\n2. Dee   40.0\n3. Fay   40.0", text(open(TopScore.class), R.id.tscore_list));
		// A blank name is entered as Anonymous.
		done("60.5", "");
		// 60.5 goes to the top, under the name Anonymous.
		assertEquals("1. Anonymous   60.5\n2. A   50.0\n3. Dee   40.0", text(open(TopScore.class), R.id.tscore_list));
	}

	/**
	 * Android 7 refuses world-readable files to the apps that target it, when a process first
	 * opens the store; each screen that opens the score store does so here as the first.
	 */
	@Test
	public void scoreStoreOpensWhereWorldReadableFilesAreRefused() {
		// 24 is the API level of Android 7.
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = 24;
		Screens.registerSounds();
		for (BoardTest.Opener board : BoardTest.ALL) {
			// Resetting the shadow context makes the next screen again the first in the process to
			// open the store.
			ShadowContextImpl.reset();
			assertOpens(WinnerScreen.class, BoardTest.playToEnd(board.open()));
		}
		ShadowContextImpl.reset();
		assertOpens(TopScore.class, done("40.0", "Dee"));
		ShadowContextImpl.reset();
		// After another reset, Dee's entry is still in the store.
		assertEquals("1. Dee   40.0\n2. Anonymous   0.0\n3. Anonymous   0.0", text(open(TopScore.class), R.id.tscore_list));
	}

	@Test
	public void winnerScreenTouchRegions() {
		assertPerson("myles", touch(open(result("1.0", "0:5")), 260, 50));
		assertPerson("ayesha", touch(open(result("1.0", "0:5")), 200, 150));
		assertOpens(MatchGame.class, touch(open(result("1.0", "0:5")), 80, 140));
	}

	@Test
	public void topScoreButtonsAndTouchRegions() {
		TopScore top = open(TopScore.class);
		// An empty store lists three Anonymous entries at 0.0.
		assertEquals("1. Anonymous   0.0\n2. Anonymous   0.0\n3. Anonymous   0.0", text(top, R.id.tscore_list));
		assertFeedbackMail(click(top, R.id.tscore_feedbk_btn));
		// Play-again starts the easy board.
		assertOpens(GameBoard.class, click(top, R.id.tscore_playagain_btn));
		assertOpens(MenuScreen.class, click(top, R.id.tscore_menu_btn));
		assertTrue(top.isFinishing());
		assertPerson("robin", touch(open(TopScore.class), 50, 50));
		assertPerson("casey", touch(open(TopScore.class), 120, 180));
		assertOpens(MatchGame.class, touch(open(TopScore.class), 240, 150));
	}

	@Test
	public void gameOverShowsResultAndItsButtonsAndRegionsOpenTheirScreens() {
		// Game over shows the score and time extras exactly as they were given.
		Intent lost = new Intent(RuntimeEnvironment.getApplication(), GameOver.class)
				.putExtra("score", "120.4").putExtra("time", "4:9");
		GameOver over = open(lost);
		assertEquals("120.4", text(over, R.id.gameOver_score));
		assertEquals("4:9", text(over, R.id.gameOver_time));
		assertFeedbackMail(click(over, R.id.gameOver_feedback_btn));
		assertOpens(MenuScreen.class, click(open(lost), R.id.gameOver_menu_btn));
		assertOpens(InventionList.class, click(open(lost), R.id.gameOver_invention_btn));
		assertOpens(TopScore.class, click(open(lost), R.id.gameOver_topscore_btn));
		assertOpens(GameBoard.class, click(open(lost), R.id.gameOver_playagain_btn));
		assertPerson("myles", touch(open(lost), 260, 50));
		assertPerson("ayesha", touch(open(lost), 200, 150));
		assertOpens(MatchGame.class, touch(open(lost), 80, 140));
	}
}
