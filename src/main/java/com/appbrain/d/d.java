package com.appbrain.d;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A {@link c} that also draws an overlay, unfiltered, above its layers.
 */
class d extends c {
	private final Drawable a;

	public d(Drawable[] layers, float[] colorMatrix, Drawable overlay) {
		super(layers, colorMatrix);
		this.a = overlay;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		a.setBounds(getBounds());
		a.draw(canvas);
	}
}
