/*
 * Checks the inventions list and the details page that each row opens, under Robolectric. The list
 * is reached from the menu, and its rows are read straight from the adapter. Details pages open
 * with an itemNo extra, and the item a page shows is read back from the resource its background
 * was created from. Next and prev step through 13 items, and read-more, back, menu and a touch
 * region are checked on given items.
 */
package com.quavoFen.MatchGame;

import static com.quavoFen.MatchGame.Screens.assertOpens;
import static com.quavoFen.MatchGame.Screens.assertPerson;
import static com.quavoFen.MatchGame.Screens.click;
import static com.quavoFen.MatchGame.Screens.open;
import static com.quavoFen.MatchGame.Screens.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The inventions list and the invention pages. */
@RunWith(RobolectricTestRunner.class)
public class InventionsTest {
	/**
	 * Tells which item a page shows by the drawable behind its background view.
	 */
	static int background(InventionDetails details) {
		return shadowOf(details.findViewById(R.id.invnt_bckg).getBackground()).getCreatedFromResId();
	}

	static InventionDetails details(int item) {
		// The page takes its starting item from the itemNo extra, which runs from 0 to 12 in these
		// tests.
		return open(new Intent(RuntimeEnvironment.getApplication(), InventionDetails.class).putExtra("itemNo", item));
	}

	@Test
	public void listShowsTheInventionsInOrderAndARowOpensItsPage() {
		InventionList list = open(click(open(MenuScreen.class), R.id.opt_invention_btn));
		ListView rows = (ListView) list.findViewById(R.id.invention_list);
		// One row for each of the 13 names in InventionList.nameItems, in the same order.
		assertEquals(13, rows.getAdapter().getCount());
		for (int k = 0; k < 13; k++) {
			// The adapter hands back the row view it holds, so the list need not lay the row out.
			IconifiedTextView row = (IconifiedTextView) rows.getAdapter().getView(k, null, rows);
			assertTrue(row.getChildAt(0) instanceof ImageView);
			TextView name = (TextView) row.getChildAt(2);
			assertEquals(InventionList.nameItems[k], name.getText().toString());
			// Masking with BOLD tests only the bold bit, so a bold italic face also passes.
			assertEquals(Typeface.BOLD, name.getTypeface().getStyle() & Typeface.BOLD);
			assertEquals(list.getResources().getColor(R.color.lst_txt_Clr), name.getCurrentTextColor());
		}
		// Clicking row 4 passes position and id 4, and the list forwards 4 as itemNo.
		rows.performItemClick(rows.getAdapter().getView(4, null, rows), 4, 4);
		Intent started = shadowOf(list).getNextStartedActivity();
		assertEquals(4, started.getIntExtra("itemNo", -1));
		InventionDetails page = open(started);
		assertEquals(R.drawable.about_foldingchair, background(page));

		assertOpens(MenuScreen.class, click(list, R.id.invnt_menu_btn));
		assertTrue(list.isFinishing());
	}

	@Test
	public void nextAndPrevStepToBothEndsAndHideThere() {
		InventionDetails page = details(0);
		View prev = page.findViewById(R.id.invnt_prev_btn);
		View next = page.findViewById(R.id.invnt_next_btn);
		// On item 0, prev is hidden and disabled.
		assertEquals(View.INVISIBLE, prev.getVisibility());
		assertFalse(prev.isEnabled());
		// Twelve clicks step from item 0 to item 12, with prev showing after each one.
		for (int k = 1; k < 13; k++) {
			next.performClick();
			assertEquals(View.VISIBLE, prev.getVisibility());
		}
		assertEquals(R.drawable.about_trafficlight, background(page));
		assertEquals(View.INVISIBLE, next.getVisibility());
		assertFalse(next.isEnabled());
		// At the last item next is disabled, so this click leaves the page on item 12.
		next.performClick();
		assertEquals(R.drawable.about_trafficlight, background(page));
		// Twelve clicks step back down to item 0.
		for (int k = 11; k >= 0; k--) {
			prev.performClick();
			assertEquals(View.VISIBLE, next.getVisibility());
		}
		assertEquals(R.drawable.about_biscuitcutter, background(page));
		assertEquals(View.INVISIBLE, prev.getVisibility());
		assertFalse(prev.isEnabled());
	}

	@Test
	public void readMoreOpensTheCurrentItemsPage() {
		InventionDetails page = details(2);
		// Steps from item 2 to item 3 first, so read-more must use the item now shown rather than
		// the one the page opened with.
		page.findViewById(R.id.invnt_next_btn).performClick();
		Intent web = click(page, R.id.invnt_read_btn);
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertTrue(web.getDataString().endsWith("-egg-beater/"));
	}

	@Test
	public void backMenuAndTouchRegion() {
		InventionDetails page = details(12);
		click(page, R.id.invnt_back_btn);
		assertTrue(page.isFinishing());
		assertOpens(MenuScreen.class, click(details(12), R.id.invnt_menu_btn));
		// The same touch point opens different person pages on items 12 and 11.
		assertPerson("myles", touch(details(12), 90, 300));
		assertPerson("ayesha", touch(details(11), 90, 300));
	}
}
