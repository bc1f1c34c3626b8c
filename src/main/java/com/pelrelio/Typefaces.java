/*
 * Caches typefaces loaded from the assets, keyed by asset path. Every later caller for that path
 * gets the same Typeface instance, which HomeScreenTest checks with assertSame.
 */
package com.pelrelio;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

/**
 * Typefaces from the assets, each made once for its path and then shared.
 */
public class Typefaces {

	private static final Hashtable<String, Typeface> cache = new Hashtable<String, Typeface>();

	public static Typeface get(Context c, String assetPath) {
		// Holding the lock across both lookup and insert stops two threads from each creating a
		// typeface for the same path.
		synchronized (cache) {
			Typeface typeface = cache.get(assetPath);
			if (typeface == null) {
				typeface = Typeface.createFromAsset(c.getAssets(), assetPath);
				cache.put(assetPath, typeface);
			}
			return typeface;
		}
	}
}
