/*
 * An activity that only inflates layout appwall. DockTest opens it from the dock, expects the text
 * "Advertisement: app wall" and expects back to finish it.
 */
package com.pelrelio;

import android.app.Activity;
import android.os.Bundle;

/**
 * The dock's app-wall ad screen. Its ad is a stand-in for the ad network, which is not rebuilt here:
 * layout appwall shows a plain placeholder, with no ad SDK and no network access.
 */
public class LeadboltAppwallActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appwall);
	}
}
