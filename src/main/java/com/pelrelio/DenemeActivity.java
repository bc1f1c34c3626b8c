/*
 * Builds a full-screen home screen: a wallpaper stretched to the display, a paged grid with a dot
 * indicator, the operator name, a clock, a battery icon and a dock that starts other activities.
 * onCreate wires all views once, and afterwards the clock thread and battery receiver keep their
 * views current. The receiver runs only between onResume and onPause, and onDestroy stops the
 * clock. Dock taps go through getDockIntent and openActivity, which fall back to GetAdIntent when
 * there is no intent or starting it fails.
 */
package com.pelrelio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.viewpagerindicator.CirclePageIndicator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class DenemeActivity extends BaseSampleActivity {

	BroadcastReceiver batteryReceiver;
	IntentFilter filter;
	Thread clock;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or requestWindowFeature throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main2);

		WindowManager wm = (WindowManager) getBaseContext().getSystemService(
				Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		Bitmap wallpaper = BitmapFactory.decodeResource(getResources(),
				R.drawable.wallpaper_with_dock);
		// Stretches the wallpaper to exactly the display size. Height goes first to match
		// getResizedBitmap's parameter order.
		wallpaper = getResizedBitmap(wallpaper, display.getHeight(),
				display.getWidth());
		BitmapDrawable background = new BitmapDrawable(wallpaper);

		LinearLayout root = (LinearLayout) findViewById(R.id.lin);
		root.setBackgroundDrawable(background);

		mAdapter = new TestFragmentAdapter(getSupportFragmentManager());
        mPager= (ViewPager)findViewById(R.id.pager);
        mPager.setAdapter(mAdapter);
        // Keeps up to three pages on each side of the current one alive instead of the default
        // one, so they are not rebuilt while swiping.
        mPager.setOffscreenPageLimit(3);
        
        CirclePageIndicator indicator = (CirclePageIndicator)findViewById(R.id.indicator);
        mIndicator = indicator;
        mIndicator.setViewPager(mPager);
        final float density = getResources().getDisplayMetrics().density;
        // Converts 4 dp to pixels, e.g. 6 px at density 1.5.
        indicator.setRadius(4 * density);
        indicator.setPageColor(0x55FFFFFF);
        indicator.setFillColor(Color.WHITE);
        indicator.setStrokeColor(0x55FFFFFF);
       
		
		TelephonyManager telephonyManager = (TelephonyManager) getBaseContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		String cn = telephonyManager.getNetworkOperatorName();
		TextView carrierName = (TextView) findViewById(R.id.carrier);
		carrierName.setTypeface(Typefaces.get(getBaseContext(),
				"fonts/ArimoBold.ttf"));
		carrierName.setText(cn);

		final ImageView battery = (ImageView) findViewById(R.id.battery);

		final TextView time = (TextView) findViewById(R.id.time);
		time.setTypeface(Typefaces.get(getBaseContext(), "fonts/ArimoBold.ttf"));
		time.setText(getTime());

		// Ticks once a second. The text change is posted to mHandler because views may only be
		// touched on the main thread. mHandler is a field set when the activity is constructed, so
		// it exists before this thread starts. onDestroy interrupts the thread, which ends it.
		clock = new Thread(new Runnable() {
			public void run() {
				while (true) {
					try {
						Thread.sleep(1000);
						mHandler.post(new Runnable() {
							public void run() {
								time.setText(getTime());
							}
						});
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		});
		clock.start();

		batteryReceiver = new BroadcastReceiver() {
			int level = -1;
			int status = -1;

			@Override
			public void onReceive(Context context, Intent intent) {
				level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
				status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
				// Discharging picks by level, e.g. 39 shows draining and 40 shows blank. Any
				// status not tested here, including a missing extra read as -1, leaves the icon
				// unchanged.
				if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
					battery.setImageResource(R.drawable.batterycharging);
				} else if (status == BatteryManager.BATTERY_STATUS_DISCHARGING) {
					if (level >= 40) {
						battery.setImageResource(R.drawable.batteryblank);
					} else {
						battery.setImageResource(R.drawable.batterydraining);
					}
				} else if (status == BatteryManager.BATTERY_STATUS_FULL) {
					battery.setImageResource(R.drawable.batteryblank);
				}
			}

		};
		// Battery changes are sticky broadcasts, so each registration in onResume delivers the
		// latest state at once.
		filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);

		GridView myGrid = (GridView) findViewById(R.id.dock);
		myGrid.setAdapter(new DockImageAdapter(getBaseContext()));

		myGrid.setOnItemClickListener(new GridView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View v,
							int position, long id) {
						openActivity(getDockIntent(position));
					}
				});

	}
	
	/**
	 * Dock position 0 gives the dialer action, and 1 gives the launch intent of an installed
	 * package, or null if it is absent. Position 2 gives a web page view, and 3 or any other
	 * position gives null.
	 */
	private Intent getDockIntent(int pos) {
		PackageManager pm = getPackageManager();
		Intent intent;
		switch (pos) {
        case 0:
        	return new Intent("com.android.phone.action.TOUCH_DIALER");
        case 1:
        	intent = pm.getLaunchIntentForPackage("com.google.android.gm");
        	if (intent != null) {
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
        	}
        	return intent;
        case 2:
        	return new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"));
        case 3:
        	return null;
        default:
        	intent = null;
		}
		return intent;	
	}
	
	private void openActivity(Intent intent) {
		if (intent == null) {
			// Null means this position has no target, so the activity from GetAdIntent opens
			// instead.
			startActivity(GetAdIntent(this));
		} else {
			try {
				startActivity(intent);
			} catch (Exception e) {
				startActivity(GetAdIntent(this));
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(batteryReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		registerReceiver(batteryReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		clock.interrupt();
	}

	private String getTime() {
		// Gives 12-hour time without a leading zero, e.g. 9:05 PM in an English locale.
		SimpleDateFormat formatter = new SimpleDateFormat("h:mm a");
		Date now = new Date();
		return formatter.format(now);
	}

	Handler mHandler = new Handler();

	/**
	 * nextInt(3) yields 0, 1 or 2 evenly, and cases 0 and 2 both map to LeadboltAppwallActivity.
	 * It is therefore picked two times in three and LeadboltActivity one time in three. Every
	 * value is covered, so the result is never null.
	 */
	public static Intent GetAdIntent(final Context context) {
		Random random = new Random();
		int beg_range = 0;
		int end_range = 3;
		int randomNumber = random.nextInt(end_range - beg_range) + beg_range;
		Intent intent = null;

		switch (randomNumber) {
		case 0:
			intent = new Intent(context, LeadboltAppwallActivity.class);
			break;
		case 1:
			intent = new Intent(context, LeadboltActivity.class);
			break;
		case 2:
			intent = new Intent(context, LeadboltAppwallActivity.class);
			break;
		}
		return intent;
	}
	
	/**
	 * Scales x and y separately, so the aspect ratio is not kept: a 480x800 bitmap sized to
	 * 720x1200 scales by 1.5 both ways, but sized to 540x960 it scales by 1.125 and 1.2. Filtering
	 * is off.
	 */
	public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {

		int width = bm.getWidth();

		int height = bm.getHeight();

		float scaleWidth = ((float) newWidth) / width;

		float scaleHeight = ((float) newHeight) / height;

		Matrix matrix = new Matrix();

		matrix.postScale(scaleWidth, scaleHeight);

		return Bitmap.createBitmap(bm, 0, 0, width, height,
				matrix, false);

	}
}
