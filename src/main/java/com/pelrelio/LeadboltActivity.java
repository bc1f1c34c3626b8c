/*
 * An activity that only inflates layout leadbolt. DockTest opens it from the dock, expects its
 * text to read "Advertisement" and expects back to finish it.
 */
package com.pelrelio;

import android.app.Activity;
import android.os.Bundle;

/**
 * The dock's ad screen. Its ad is a stand-in for the ad network, which is not rebuilt here: layout
 * leadbolt shows a plain placeholder, with no ad SDK and no network access.
 */
public class LeadboltActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leadbolt);
	}
}
