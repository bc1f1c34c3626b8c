/*
 * Robolectric tests for the four-slot dock on the home screen. Each tap clicks a dock slot and
 * reads the activity the home screen then started. The tests check the dialer, mail, web and ad
 * slots. The mail slot, and the dialer once its start fails, fall back to one of the two ad
 * screens.
 */
package com.pelrelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DockTest {

	/**
	 * Clicks the slot with its position as both position and id, then pops the next started intent
	 * that Robolectric recorded. That intent is null if nothing started.
	 */
	private static Intent tap(Activity home, int position) {
		GridView dock = (GridView) home.findViewById(R.id.dock);
		dock.performItemClick(dock.getChildAt(position), position, position);
		return shadowOf(home).getNextStartedActivity();
	}

	/**
	 * Accepts either ad activity, because the dock may start either one. The class name doubles as
	 * the failure message.
	 */
	private static void assertAdScreen(Intent intent) {
		String name = intent.getComponent().getClassName();
		assertTrue(name, name.equals(LeadboltActivity.class.getName())
				|| name.equals(LeadboltAppwallActivity.class.getName()));
	}

	@Test
	public void tapsStartTheirIntentOrAnAdScreen() throws Exception {
		Activity home = Launch.start().get();

		// Slot 0 starts the dialer's action.
		assertEquals("com.android.phone.action.TOUCH_DIALER", tap(home, 0).getAction());
		assertAdScreen(tap(home, 1)); // the mail app is not installed
		// Slot 2 opens a web page with ACTION_VIEW.
		Intent web = tap(home, 2);
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals(Uri.parse("http://www.google.com"), web.getData());
		assertAdScreen(tap(home, 3));

		// Registers a mail activity with a MAIN/LAUNCHER filter, so that slot 1 now resolves and
		// launches it instead of an ad screen.
		ComponentName mail = new ComponentName("com.google.android.gm", "com.google.android.gm.Main");
		ShadowPackageManager packages = shadowOf(home.getPackageManager());
		packages.addActivityIfNotPresent(mail);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		packages.addIntentFilterForActivity(mail, launcher);
		Intent started = tap(home, 1);
		assertEquals(mail, started.getComponent());
		assertTrue(started.hasCategory(Intent.CATEGORY_LAUNCHER));

		// No activity answers the dialer's action, so its start throws.
		shadowOf(home.getApplication()).checkActivities(true);
		// With activity checking on, an unresolvable start throws, and the dock falls back to an
		// ad screen.
		assertAdScreen(tap(home, 0));
	}

	@Test
	public void bothAdScreensOpenWithTheirLayout() throws Exception {
		Activity home = Launch.start().get();
		Map<String, Intent> ads = new HashMap<String, Intent>();
		// Taps slot 3 up to 100 times until both ad classes have appeared. The map keeps the
		// latest intent for each class. If one class never shows up, its get returns null and
		// adText fails.
		for (int i = 0; i < 100 && ads.size() < 2; i++) {
			Intent intent = tap(home, 3);
			ads.put(intent.getComponent().getClassName(), intent);
		}
		assertEquals("Advertisement", adText(ads.get(LeadboltActivity.class.getName())));
		assertEquals("Advertisement: app wall", adText(ads.get(LeadboltAppwallActivity.class.getName())));
	}

	/** Opens the ad screen that the intent names, and gives its ad's text once back has closed it. */
	@SuppressWarnings("unchecked")
	private static String adText(Intent intent) throws Exception {
		Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
		Activity ad = Robolectric.buildActivity(type, intent).setup().get();
		// The content view is fetched before back is pressed, so its child can still be read after
		// the activity finishes.
		ViewGroup content = (ViewGroup) ad.findViewById(android.R.id.content);
		ad.onBackPressed();
		assertTrue(ad.isFinishing());
		return ((TextView) content.getChildAt(0)).getText().toString();
	}
}
