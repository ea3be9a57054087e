/*
 * Checks that each button and each touch region on the title, menu, about, instruction and person
 * pages starts the expected screen. Touch points are given in 320x480 units, and Screens.touch
 * scales them to the display. A fresh screen is opened for each tap, since a tapped screen may
 * finish. Person pages are told apart by their who extra and by the background they show.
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
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The title, menu, about, instruction and person pages: each button and touch region. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
	@Test
	public void titleScreen() {
		MatchGame title = open(MatchGame.class);
		// Going from the title to the about screen also finishes the title.
		assertOpens(AboutScreen.class, click(title, R.id.abt_btn));
		assertTrue(title.isFinishing());
		assertOpens(MenuScreen.class, click(open(MatchGame.class), R.id.play_btn));
		// Two points across the title open the person pages of two different people.
		assertPerson("myles", touch(open(MatchGame.class), 60, 300));
		assertPerson("ayesha", touch(open(MatchGame.class), 170, 300));
		// A touch near the top opens the inventions list, and one lower down reopens the title
		// screen.
		assertOpens(InventionList.class, touch(open(MatchGame.class), 140, 40));
		assertOpens(MatchGame.class, touch(open(MatchGame.class), 150, 130));
	}

	@Test
	public void menuScreen() {
		MenuScreen menu = open(MenuScreen.class);
		assertOpens(AboutScreen.class, click(menu, R.id.opt_abt_btn));
		assertOpens(InstructionScreen.class, click(menu, R.id.opt_instr_btn));
		assertOpens(InventionList.class, click(menu, R.id.opt_invention_btn));
		assertOpens(TopScore.class, click(menu, R.id.opt_topScore_btn));
		assertOpens(GameBoard.class, click(menu, R.id.opt_easy__btn));
		assertOpens(Medium_GameBoard.class, click(menu, R.id.opt_medium_abt_btn));
		assertOpens(Hard_GameBoard.class, click(menu, R.id.opt_hard_btn));
		// Regions at the left and right of the menu open person pages, and the first one also
		// finishes the menu.
		assertPerson("myles", touch(menu, 50, 180));
		assertTrue(menu.isFinishing());
		assertPerson("ayesha", touch(open(MenuScreen.class), 260, 180));
		assertOpens(InventionList.class, touch(open(MenuScreen.class), 160, 40));
		assertOpens(MatchGame.class, touch(open(MenuScreen.class), 150, 140));
	}

	@Test
	public void aboutScreen() {
		AboutScreen about = open(AboutScreen.class);
		assertOpens(MenuScreen.class, click(about, R.id.menu_btn));
		assertTrue(about.isFinishing());
		// As on the title, each region is tapped on its own freshly opened about screen.
		assertPerson("casey", touch(open(AboutScreen.class), 50, 400));
		assertPerson("ayesha", touch(open(AboutScreen.class), 260, 400));
		assertOpens(InventionList.class, touch(open(AboutScreen.class), 140, 40));
		assertOpens(MatchGame.class, touch(open(AboutScreen.class), 150, 330));
	}

	@Test
	public void instructionScreen() {
		InstructionScreen help = open(InstructionScreen.class);
		assertOpens(MenuScreen.class, click(help, R.id.instr_menu_btn));
		assertTrue(help.isFinishing());
		assertPerson("myles", touch(open(InstructionScreen.class), 50, 400));
		assertPerson("ayesha", touch(open(InstructionScreen.class), 260, 400));
		assertOpens(MatchGame.class, touch(open(InstructionScreen.class), 150, 320));
	}

	/**
	 * Opens the person page from the intent and returns the drawable behind its background view,
	 * which shows whose page it is.
	 */
	static int personBackground(Intent intent) {
		Activity page = open(intent);
		return shadowOf(page.findViewById(R.id.abt_ays_mil_bck).getBackground()).getCreatedFromResId();
	}

	@Test
	public void personPage() {
		// Reaching the page by a touch yields an intent that carries the who extra; it is reused
		// below to open a second copy.
		Intent myles = touch(open(MatchGame.class), 60, 300);
		AboutAyeshaMyles page = open(myles);
		// The feedback button starts a mailto SENDTO intent.
		assertFeedbackMail(click(page, R.id.about_ays_mil_feedbck_btn));
		// A tap near the top left of the person page returns to the title.
		assertOpens(MatchGame.class, touch(page, 80, 50));
		assertOpens(MenuScreen.class, click(open(myles), R.id.about_ays_mil_menu_btn));
	}

	@Test
	public void eachPictureOpensItsOwnPersonsPage() {
		assertEquals(R.drawable.bk_about_myles, personBackground(touch(open(MatchGame.class), 60, 300)));
		assertEquals(R.drawable.bk_about_ayesha, personBackground(touch(open(MatchGame.class), 170, 300)));
		// The about screen's regions lead to the same two pages as the title's regions.
		assertEquals(R.drawable.bk_about_myles, personBackground(touch(open(AboutScreen.class), 50, 400)));
		assertEquals(R.drawable.bk_about_ayesha, personBackground(touch(open(AboutScreen.class), 260, 400)));
	}
}
