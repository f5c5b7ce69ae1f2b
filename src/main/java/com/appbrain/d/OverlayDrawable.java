package com.appbrain.d;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A {@link c} that also draws an overlay, unfiltered, above its layers.
 */
class OverlayDrawable extends c {
	private final Drawable overlay;

	public OverlayDrawable(Drawable[] layers, float[] colorMatrix, Drawable overlay) {
		super(layers, colorMatrix);
		this.overlay = overlay;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		overlay.setBounds(getBounds());
		overlay.draw(canvas);
	}
}
