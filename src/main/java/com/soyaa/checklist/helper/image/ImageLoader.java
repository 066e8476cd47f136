package com.soyaa.checklist.helper.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows an image file in an ImageView, decoded no larger than the view needs.
 */
public class ImageLoader {

	/**
	 * The file is sampled down by powers of two to the view's size, or to the display size while
	 * the view is not measured yet. Square shows it center-cropped, else it is fitted. A file that
	 * doesn't decode leaves the view empty.
	 */
	public static void load(ImageView view, File file, boolean showPlaceholder, boolean square) {
		if (showPlaceholder)
			view.setImageDrawable(null);

		int targetWidth = view.getWidth();
		int targetHeight = view.getHeight();

		if (targetWidth <= 0 || targetHeight <= 0) {
			DisplayMetrics metrics = view.getResources().getDisplayMetrics();
			targetWidth = metrics.widthPixels;
			targetHeight = metrics.heightPixels;
		}

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), options);

		int sampleSize = 1;
		while (options.outWidth / sampleSize > targetWidth || options.outHeight / sampleSize > targetHeight)
			sampleSize *= 2;

		options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;
		Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);

		if (bitmap == null) {
			view.setImageDrawable(null);
			return;
		}

		view.setScaleType(square ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
		view.setImageBitmap(bitmap);
	}
}
