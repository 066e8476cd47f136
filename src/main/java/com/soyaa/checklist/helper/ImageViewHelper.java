package com.soyaa.checklist.helper;

import android.widget.ImageView;

/**
 * Sets up an ImageView to keep its aspect ratio, optionally capped to a maximum size.
 */
public class ImageViewHelper {

	public static void apply(ImageView view, Integer maxSizePx) {
		view.setAdjustViewBounds(true);

		if (maxSizePx != null) {
			view.setMaxWidth(maxSizePx);
			view.setMaxHeight(maxSizePx);
		}
	}
}
