package com.soyaa.checklist.custom_views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shows an image file and lets the finger draw red strokes on it. Each finished stroke is saved
 * back to the file.
 */
public class DrawingView extends AppCompatImageView {
	private String path;
	private Bitmap bitmap;
	private Canvas canvas;
	private Paint paint;
	private float lastX;
	private float lastY;

	public DrawingView(Context context) {
		super(context);
		init();
	}

	public DrawingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.RED);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
	}

	/**
	 * Decodes the file into a mutable copy and shows it. A file that doesn't decode leaves
	 * nothing to draw on.
	 */
	public void loadImage(String path) {
		this.path = path;
		this.bitmap = null;
		this.canvas = null;

		Bitmap decoded = BitmapFactory.decodeFile(path);
		if (decoded != null) {
			bitmap = decoded.copy(Bitmap.Config.ARGB_8888, true);
			canvas = new Canvas(bitmap);
		}

		setImageBitmap(bitmap);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (canvas == null)
			return true;

		// View coordinates are mapped to bitmap coordinates through the inverse image matrix.
		Matrix inverse = new Matrix();
		getImageMatrix().invert(inverse);
		float[] point = { event.getX(), event.getY() };
		inverse.mapPoints(point);

		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastX = point[0];
				lastY = point[1];
				canvas.drawPoint(lastX, lastY, paint);
				break;
			case MotionEvent.ACTION_MOVE:
				canvas.drawLine(lastX, lastY, point[0], point[1], paint);
				lastX = point[0];
				lastY = point[1];
				break;
			case MotionEvent.ACTION_UP:
				canvas.drawLine(lastX, lastY, point[0], point[1], paint);
				save();
				break;
		}

		invalidate();
		return true;
	}

	private void save() {
		boolean png = path.toLowerCase().endsWith(".png");

		try (OutputStream out = new FileOutputStream(path)) {
			bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, out);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
