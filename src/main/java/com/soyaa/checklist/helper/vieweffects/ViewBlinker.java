package com.soyaa.checklist.helper.vieweffects;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/**
 * Colors views and lets them blink.
 */
public class ViewBlinker {

	/**
	 * An ImageView gets the color as a tint, any other view as its background.
	 */
	public static void setColor(View view, int colorRes) {
		int color = ContextCompat.getColor(view.getContext(), colorRes);

		if (view instanceof ImageView)
			((ImageView) view).setColorFilter(color, PorterDuff.Mode.SRC_IN);
		else
			view.setBackgroundColor(color);
	}

	/**
	 * Fades the view between full and 0.2 alpha until its animation is cleared.
	 */
	public static void blink(View view) {
		AlphaAnimation animation = new AlphaAnimation(1f, 0.2f);
		animation.setDuration(500);
		animation.setRepeatMode(Animation.REVERSE);
		animation.setRepeatCount(Animation.INFINITE);
		view.startAnimation(animation);
	}
}
