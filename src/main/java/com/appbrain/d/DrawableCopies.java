package com.appbrain.d;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

class DrawableCopies {
	/**
	 * A fresh, mutated copy of d, so that a color filter set on it leaves the shared instance
	 * alone. A drawable that cannot be copied is used as it is.
	 */
	static Drawable mutableCopy(Drawable d, Resources res) {
		Drawable.ConstantState state = d.getConstantState();
		if (state == null) {
			return d;
		}
		return state.newDrawable(res).mutate();
	}
}
