/*
 * Robolectric tests of the home screen's options menu and the rate dialog it opens. The menu holds
 * Rate and Exit. Rate shows AppRater's dialog, and Exit finishes the activity. The dialog's
 * positive button starts the store intent, while the negative button only closes the dialog.
 */
package com.pelrelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void menuHoldsRateAndExit() throws Exception {
		Activity home = Launch.start().get();
		// The panel callback for the options panel fills the menu the way the menu key does. A
		// true return means the menu would be shown.
		Menu menu = new RoboMenu(home);
		assertTrue(home.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu)); // as the menu key does
		assertEquals(2, menu.size());
		assertEquals("Rate", menu.findItem(R.id.rate).getTitle().toString());
		assertEquals("Exit", menu.findItem(R.id.exit).getTitle().toString());

		// Choosing Rate shows a dialog and leaves the activity running.
		assertTrue(shadowOf(home).clickMenuItem(R.id.rate));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(home.isFinishing());
		// The dock's id is not a menu item, so the selection handler returns false for it.
		assertFalse("other items go to the superclass", shadowOf(home).clickMenuItem(R.id.dock));
		assertTrue(shadowOf(home).clickMenuItem(R.id.exit));
		assertTrue(home.isFinishing());
	}

	@Test
	public void rateButtonOpensTheStorePageAndTheOtherCloses() throws Exception {
		Activity home = Launch.start().get();
		// The test relies on Variables.APP_TITLE appearing in the dialog's message.
		AlertDialog dialog = showRateDialog(home);
		assertTrue(shadowOf(dialog).getMessage().toString().contains(Variables.APP_TITLE));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Running the main looper lets the dialog's dismissal, posted by the click, take effect
		// before isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// The store intent is the only started activity recorded after the click.
		Intent store = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse("market://details?id=com.pelrelio"), store.getData());

		dialog = showRateDialog(home);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// The negative button has no listener, so nothing is started.
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	/**
	 * Opens the dialog through the menu, as a user would, and returns the latest dialog
	 * Robolectric recorded.
	 */
	private static AlertDialog showRateDialog(Activity home) {
		shadowOf(home).clickMenuItem(R.id.rate);
		return ShadowAlertDialog.getLatestAlertDialog();
	}
}
