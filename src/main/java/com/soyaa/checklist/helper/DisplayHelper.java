package com.soyaa.checklist.helper;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels.
 */
public class DisplayHelper {

	public static float dpToPx(Context context, int dp) {
		return dp * context.getResources().getDisplayMetrics().density;
	}

	public static float dpToPixel(Context context, int dp) {
		return dpToPx(context, dp);
	}
}
