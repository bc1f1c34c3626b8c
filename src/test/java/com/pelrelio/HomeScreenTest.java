/*
 * Robolectric tests of the home screen. It must open full screen with a display-sized wallpaper,
 * the network operator name, and a clock that a thread keeps updating until the activity is
 * destroyed. A battery icon follows ACTION_BATTERY_CHANGED only while the activity is resumed. The
 * pager shows two pages of labelled icons, with an indicator that tracks the page. The dock shows
 * four labelled icons.
 */
package com.pelrelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.viewpagerindicator.CirclePageIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	/**
	 * Goes through the shared Typefaces cache, so it returns the very instance the views were
	 * given.
	 */
	private static Typeface arimo(Context context) {
		return Typefaces.get(context, "fonts/ArimoBold.ttf");
	}

	@Test
	public void opensFullScreenWithWallpaperCarrierAndTime() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The operator name is set before launch because the carrier label is filled while the
		// activity starts.
		shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkOperatorName("Carrier One");
		ActivityController<Activity> controller = Launch.start();
		Activity activity = controller.get();

		// The launch intent must resolve to DenemeActivity, with no title feature, the fullscreen
		// flag and no action bar.
		assertTrue(activity instanceof DenemeActivity);
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertNull(activity.getActionBar());

		// The wallpaper bitmap must be exactly the display's width and height in pixels.
		DisplayMetrics display = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(display);
		BitmapDrawable wallpaper = (BitmapDrawable) activity.findViewById(R.id.lin).getBackground();
		assertEquals(display.widthPixels, wallpaper.getBitmap().getWidth());
		assertEquals(display.heightPixels, wallpaper.getBitmap().getHeight());

		TextView carrier = (TextView) activity.findViewById(R.id.carrier);
		assertEquals("Carrier One", carrier.getText().toString());
		assertSame(arimo(app), carrier.getTypeface());

		TextView time = (TextView) activity.findViewById(R.id.time);
		// Matches a 12-hour time such as "9:05 AM" or "12:40 PM".
		String clock = "\\d{1,2}:\\d{2} (AM|PM)";
		assertTrue(time.getText().toString().matches(clock));
		// Clears the label, then polls up to 20 times at 100 ms intervals, about 2 s, running the
		// main looper each time so that updates posted by the clock thread take effect.
		time.setText("");
		for (int i = 0; i < 20 && time.getText().length() == 0; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("set again at the next tick", time.getText().toString().matches(clock));

		// The clock thread is read from DenemeActivity's clock field before teardown, so it can
		// still be joined afterwards.
		Thread ticker = ((DenemeActivity) activity).clock;
		controller.pause().stop().destroy();
		// Waits at most 2 s for the thread to end after destroy.
		ticker.join(2000);
		assertFalse("the clock stops with the activity", ticker.isAlive());
	}

	@Test
	public void batteryIconFollowsTheBroadcastWhileInFront() throws Exception {
		ActivityController<Activity> controller = Launch.start();
		Activity activity = controller.get();
		ImageView battery = (ImageView) activity.findViewById(R.id.battery);

		// Charging shows the charging icon and full shows the blank icon. Discharging shows the
		// draining icon at level 39 but the blank one at 40, so the cut-off lies between those two
		// levels.
		assertEquals(R.drawable.batterycharging, battery(activity, battery, BatteryManager.BATTERY_STATUS_CHARGING, 10));
		assertEquals(R.drawable.batteryblank, battery(activity, battery, BatteryManager.BATTERY_STATUS_FULL, 100));
		assertEquals(R.drawable.batterydraining, battery(activity, battery, BatteryManager.BATTERY_STATUS_DISCHARGING, 39));
		assertEquals(R.drawable.batteryblank, battery(activity, battery, BatteryManager.BATTERY_STATUS_DISCHARGING, 40));
		// Any other status leaves the icon as it is.
		assertEquals(R.drawable.batteryblank, battery(activity, battery, BatteryManager.BATTERY_STATUS_NOT_CHARGING, 5));
		// A status of -1 sends no status extra at all.
		assertEquals(R.drawable.batteryblank, battery(activity, battery, -1, 5));

		// While paused, a charging broadcast leaves the blank icon, so the receiver is off. After
		// resume it reacts again.
		controller.pause();
		assertEquals(R.drawable.batteryblank, battery(activity, battery, BatteryManager.BATTERY_STATUS_CHARGING, 10));
		controller.resume();
		assertEquals(R.drawable.batterydraining, battery(activity, battery, BatteryManager.BATTERY_STATUS_DISCHARGING, 5));
	}

	/**
	 * Sends a battery broadcast that always carries the level and carries the status unless it is
	 * -1. The helper runs the main looper to deliver it and returns the icon's source resource id,
	 * or 0 when the icon has no drawable.
	 */
	private static int battery(Activity activity, ImageView battery, int status, int level) {
		Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level);
		if (status != -1) {
			intent.putExtra(BatteryManager.EXTRA_STATUS, status);
		}
		activity.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
		return battery.getDrawable() == null ? 0 : shadowOf(battery.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void pagerShowsTwoPagesOfNamedIconsAndTheIndicatorFollows() throws Exception {
		FragmentActivity activity = (FragmentActivity) Launch.start().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());

		// The expected first and last labels and the item counts of page 0 and page 1.
		String[][] names = { { "Messages", "Settings" }, { "Calculator", "Siri" } };
		int[] counts = { 13, 8 };
		for (int page = 0; page < 2; page++) {
			// Finds each page's fragment by the tag FragmentPagerAdapter gives it, built from the
			// pager id and the page index.
			GridView grid = (GridView) activity.getSupportFragmentManager()
					.findFragmentByTag("android:switcher:" + R.id.pager + ":" + page).getView().findViewById(R.id.gridview);
			assertEquals(counts[page], grid.getAdapter().getCount());
			TextView first = (TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.grid_item_text);
			TextView last = (TextView) grid.getAdapter().getView(counts[page] - 1, null, grid)
					.findViewById(R.id.grid_item_text);
			assertEquals(names[page][0], first.getText().toString());
			assertEquals(names[page][1], last.getText().toString());
			assertSame(arimo(activity), first.getTypeface());
		}

		CirclePageIndicator indicator = (CirclePageIndicator) activity.findViewById(R.id.indicator);
		// The indicator's current page is read from its private mCurrentPage field by reflection.
		Field current = CirclePageIndicator.class.getDeclaredField("mCurrentPage");
		current.setAccessible(true);
		assertEquals(0, current.getInt(indicator));
		// Switching without smooth scroll changes the page at once, so the indicator has already
		// updated when the next assertion runs.
		pager.setCurrentItem(1, false);
		assertEquals(1, current.getInt(indicator));
	}

	@Test
	public void dockShowsFourLabelledIcons() throws Exception {
		Activity activity = Launch.start().get();
		GridView dock = (GridView) activity.findViewById(R.id.dock);
		String[] names = { "Phone", "Mail", "Safari", "iPod" };
		// Each slot's expected label and icon resource, in dock order.
		int[] icons = { R.drawable.icon_phone, R.drawable.icon_mail, R.drawable.icon_safari, R.drawable.icon_media };
		assertEquals(4, dock.getChildCount());
		for (int i = 0; i < 4; i++) {
			TextView label = (TextView) dock.getChildAt(i).findViewById(R.id.grid_item_text);
			ImageView icon = (ImageView) dock.getChildAt(i).findViewById(R.id.grid_item_image);
			assertEquals(names[i], label.getText().toString());
			assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
		}
	}
}
