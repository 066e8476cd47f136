package com.soyaa.checklist.helper;

import android.graphics.Color;

/**
 * Tells light colors from dark ones.
 */
public class ColorUtils {

	/**
	 * The color is given with or without a leading '#'. It is light when its weighted brightness
	 * (0.299 r + 0.587 g + 0.114 b) / 255 is above 0.5.
	 */
	public static boolean isLight(String color) {
		if (!color.startsWith("#"))
			color = "#" + color;

		int value = Color.parseColor(color);
		double brightness = (0.299 * Color.red(value) + 0.587 * Color.green(value) + 0.114 * Color.blue(value)) / 255;

		return brightness > 0.5;
	}
}
