/*
 * Starts the app under Robolectric the way a device launcher would, by resolving the package's
 * launch intent. start() is shared with the other tests. screen() draws the started window into a
 * bitmap and saves it as a PNG. Running main makes JUnit run screen() under the Robolectric
 * runner, with native graphics so that drawing produces real pixels.
 */
package com.pelrelio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The host's part, which a launcher plays on a device: starts the activity that the manifest's
 * MAIN/LAUNCHER intent names, under Robolectric, and saves its screen as target/screen.png.
 * Run by the README's start command, not by the tests; the tests use start() to launch the app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	public static void main(String[] args) {
		// Goes through JUnitCore, so the RunWith runner and the GraphicsMode annotation apply.
		// Calling screen() directly would skip both.
		JUnitCore.main(Launch.class.getName());
	}

	/** Starts the launcher activity from the package's launch intent and brings it to the front. */
	@SuppressWarnings("unchecked")
	static ActivityController<Activity> start() throws Exception {
		// Resolves the MAIN/LAUNCHER activity declared for com.pelrelio. If there is none, intent
		// is null and the next line throws NullPointerException.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.pelrelio");
		Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
		// setup() takes the activity through create, start, resume and making it visible, so its
		// views are attached and laid out.
		return Robolectric.buildActivity(type, intent).setup();
	}

	@Test
	public void screen() throws Exception {
		// The decor view has its laid-out size after setup, and the bitmap is made to match.
		View root = start().get().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target directory must already exist, or opening the stream throws. The PNG is
		// lossless, so the quality of 100 has no effect.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
