package com.appbrain.d;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Wraps one drawable, a fresh copy that {@link c} owns, and hands its bounds, alpha and color
 * filter on to it.
 */
class e extends Drawable {
	private final Drawable a;

	public e(Drawable wrapped) {
		this.a = wrapped;
	}

	@Override
	public void draw(Canvas canvas) {
		a.draw(canvas);
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		a.setBounds(bounds);
	}

	@Override
	public int getIntrinsicWidth() {
		return a.getIntrinsicWidth();
	}

	@Override
	public int getIntrinsicHeight() {
		return a.getIntrinsicHeight();
	}

	@Override
	public void setAlpha(int alpha) {
		a.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		a.setColorFilter(cf);
		invalidateSelf();
	}

	@Override
	public int getOpacity() {
		return a.getOpacity();
	}
}
