/*
 * Multiplies dp by the display density, so 16 dp at density 2.0 gives 32 px.
 */
package com.soyaa.checklist.helper;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels.
 */
public class DisplayHelper {

	public static float dpToPx(Context context, int dp) {
		return dp * context.getResources().getDisplayMetrics().density;
	}
}
