/*
 * Extends ViewPager with one flag checked in both touch handlers: while it is false, the pager
 * neither intercepts nor handles touches, so no swipe changes the page.
 */
package com.soyaa.checklist.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be switched off; the pages then get the touches.
 */
public class DisablableViewPager extends ViewPager {
	/**
	 * Starts true, so the pager swipes like a plain ViewPager until turned off.
	 */
	private boolean pagingEnabled = true;

	public DisablableViewPager(Context context) {
		super(context);
	}

	public DisablableViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean isPagingEnabled() {
		return pagingEnabled;
	}

	public void setPagingEnabled(boolean pagingEnabled) {
		this.pagingEnabled = pagingEnabled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!pagingEnabled)
			return false;

		return super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning false here leaves the touch stream with the child that received it.
		if (!pagingEnabled)
			return false;

		return super.onInterceptTouchEvent(event);
	}
}
