/*
 * Writes one error line to the log, joining type, source, title and message with " | "; the
 * context is not used.
 */
package com.soyaa.checklist.helper.report;

import android.content.Context;
import android.util.Log;

/**
 * Reports errors by writing them to the log.
 */
public class ErrorReporter {
	private static final String TAG = "ErrorReporter";

	public enum ErrorType {
		FTP_UPLOAD_FAILED
	}

	public static void report(Context context, ErrorType type, String source, String title, String message) {
		Log.e(TAG, type + " | " + source + " | " + title + " | " + message);
	}
}
