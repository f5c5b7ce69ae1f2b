package com.appbrain.d;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Wraps one drawable, a fresh copy that {@link c} owns, and hands its bounds, alpha and color
 * filter on to it.
 */
class ForwardingDrawable extends Drawable {
	private final Drawable wrapped;

	public ForwardingDrawable(Drawable wrapped) {
		this.wrapped = wrapped;
	}

	@Override
	public void draw(Canvas canvas) {
		wrapped.draw(canvas);
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		wrapped.setBounds(bounds);
	}

	@Override
	public int getIntrinsicWidth() {
		return wrapped.getIntrinsicWidth();
	}

	@Override
	public int getIntrinsicHeight() {
		return wrapped.getIntrinsicHeight();
	}

	@Override
	public void setAlpha(int alpha) {
		wrapped.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		wrapped.setColorFilter(cf);
		invalidateSelf();
	}

	@Override
	public int getOpacity() {
		return wrapped.getOpacity();
	}
}
