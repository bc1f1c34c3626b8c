/*
 * Holds constants: app title, package name, and day and launch prompt thresholds.
 */
package com.pelrelio;

public final class Variables {

	static final String APP_TITLE = "Fake iPhone 4S";// App Name
	static final String APP_PNAME = "com.pelrelio";// Package Name

	static final int DAYS_UNTIL_PROMPT = 1;
	static final int LAUNCHES_UNTIL_PROMPT = 4;

}
