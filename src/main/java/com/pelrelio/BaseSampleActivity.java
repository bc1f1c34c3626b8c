/*
 * Base for the sample screens. It holds the adapter, pager and indicator fields that subclasses
 * fill in, and supplies an options menu: the rate item calls AppRater.showRateDialog and the exit
 * item finishes the activity.
 */
package com.pelrelio;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.viewpagerindicator.PageIndicator;

import java.util.Random;

public abstract class BaseSampleActivity extends FragmentActivity  {

	private static final Random RANDOM = new Random();

	TestFragmentAdapter mAdapter;
    ViewPager mPager;
    PageIndicator mIndicator;
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		case R.id.rate:
			AppRater.showRateDialog(this, null);
			result = true;
			break;

		case R.id.exit:
			finish();
			result = true;
			break;

		// Any other item id goes to the superclass so its default handling still applies.
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

}
