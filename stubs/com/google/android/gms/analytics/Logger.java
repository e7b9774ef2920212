package com.google.android.gms.analytics;

/**
 * Stand-in for the analytics logger: it only keeps the level it is given.
 */
public class Logger {
	int logLevel;

	public void setLogLevel(int level) {
		logLevel = level;
	}
}
