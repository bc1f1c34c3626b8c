/*
 * Feeds the home-screen ViewPager. FragmentPagerAdapter calls getItem only for positions that have
 * no fragment yet, and it tags each fragment "android:switcher:<pager id>:<position>", which
 * HomeScreenTest uses to find each page.
 */
package com.pelrelio;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pager adapter for the home screen: one TestFragment page for each row of ImageAdapter's tables.
 */
public class TestFragmentAdapter extends FragmentPagerAdapter {

	public TestFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// Each position becomes the page index that TestFragment passes to ImageAdapter.
		return TestFragment.newInstance(position);
	}

	@Override
	public int getCount() {
		// ImageAdapter holds two rows, 0 and 1.
		return 2;
	}
}
