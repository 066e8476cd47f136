package com.soyaa.checklist.helper;

import android.util.Log;

/**
 * Writes log lines through android.util.Log. The tag is the simple name of the class given to
 * the constructor, or the string given instead.
 */
public class Logger {
	private final String tag;

	public Logger(Class<?> clazz) {
		this.tag = clazz.getSimpleName();
	}

	public Logger(String tag) {
		this.tag = tag;
	}

	public void debug(String message) {
		Log.d(tag, message);
	}

	public void debug(String message, int value) {
		Log.d(tag, message + " " + value);
	}

	public void info(String message) {
		Log.i(tag, message);
	}

	public void warn(String message) {
		Log.w(tag, message);
	}

	public void warn(String source, String message) {
		Log.w(tag, source + ": " + message);
	}

	public void error(String message) {
		Log.e(tag, message);
	}

	public void error(String source, String message) {
		Log.e(tag, source + ": " + message);
	}

	/**
	 * The object is appended to the message with String.valueOf; the exception goes to the log as
	 * the throwable.
	 */
	public void error(String message, Exception exception, Object object) {
		Log.e(tag, message + " " + String.valueOf(object), exception);
	}
}
