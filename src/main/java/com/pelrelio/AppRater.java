/*
 * Builds and shows a two-button alert dialog inviting the user to rate the app, with the title and
 * message built from Variables.APP_TITLE. The positive button opens the app's store page. The
 * negative button has no listener, so it only closes the dialog.
 */
package com.pelrelio;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Asks the user to rate the app on its store page. Either button closes the dialog.
 */
public class AppRater {

	/**
	 * Shows the rate dialog. The editor may be null; nothing is written to it.
	 */
	public static void showRateDialog(final Context context, final SharedPreferences.Editor editor) {
		new AlertDialog.Builder(context)
				.setTitle("Rate " + Variables.APP_TITLE)
				.setMessage("If you enjoy using " + Variables.APP_TITLE
						+ ", please take a moment to rate it. Thanks for your support!")
				.setPositiveButton("Rate " + Variables.APP_TITLE, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Builds an ACTION_VIEW intent for a market: URI that ends in
						// Variables.APP_PNAME. MenuTest expects that URI to end in com.pelrelio.
						// If no activity on the device handles market: URIs, startActivity throws
						// ActivityNotFoundException, and nothing here catches it.
						context.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + Variables.APP_PNAME)));
					}
				})
				.setNegativeButton("No, thanks", null)
				.show();
	}
}
