package com.soyaa.checklist.helper.vieweffects;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Gives views a pressed effect: the view fades while it is touched.
 */
public class ButtonStyler {

	/**
	 * How far a pressed view fades.
	 */
	public enum FadeLevel {
		FIFTY(0.5f);

		private final float alpha;

		FadeLevel(float alpha) {
			this.alpha = alpha;
		}
	}

	public static void apply(View view) {
		apply(view, FadeLevel.FIFTY);
	}

	/**
	 * The touch is never consumed, so click listeners still fire.
	 */
	public static void apply(View view, final FadeLevel level) {
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getActionMasked()) {
					case MotionEvent.ACTION_DOWN:
						v.setAlpha(level.alpha);
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						v.setAlpha(1f);
						break;
				}
				return false;
			}
		});
	}

	public static void styleButton(View view) {
		view.setClickable(true);
		apply(view);
	}

	public static void styleArrow(View view) {
		if (view instanceof ImageView) {
			((ImageView) view).setImageResource(android.R.drawable.arrow_up_float);
			apply(view);
		}
	}
}
