package com.appbrain.d;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

/**
 * A {@link LayerDrawable} containing one child.
 */
public class c extends LayerDrawable {
	private ColorFilter f_16;
	private ColorFilter d;
	private ColorFilter c;
	private ColorFilter e;
	private float[] b;
	private int a = -1;

	public c(Drawable[] layers, float[] colorMatrix) {
		super(layers);
		// Must be set before a() runs, since every filter is derived from it.
		this.b = colorMatrix;
		a();
		
	}

	private static Drawable a(Drawable d, Context context) {
		if (d instanceof GradientDrawable) {
			// wrap a fresh copy instead of the shared instance
			d = d.getConstantState().newDrawable(context.getResources());
			d = new e(d);
		} else {
			d = f.a(d, context.getResources());
		}
		return d;
	}

	public static c a(Context ctx, Drawable background) {
		c b = b(ctx, background);
		return b;
	}

	public static c a(Context ctx, Drawable background, Drawable overlay) {
		background = a(background, ctx);
		c bg = new d(new Drawable[] { background }, b(), overlay);
		return bg;
	}
	
	/**
	 * Builds four filters from b: 1.25 brighter for focused or selected, 0.8 darker for pressed,
	 * half-desaturated for disabled, unchanged otherwise. The copy is reset from b before each
	 * pass.
	 */
	private void a() {
		float[] matrix = new float[this.b.length];
		
		System.arraycopy(this.b, 0, matrix, 0, matrix.length);
		for (int i = 0; i < 3; i++) {
			matrix[i*5] *= 1.25;
			matrix[i*5 + 1] *= 1.25;
			matrix[i*5 + 2] *= 1.25;
		}
		this.d = new ColorMatrixColorFilter(matrix);
		System.arraycopy(this.b, 0, matrix, 0, matrix.length);
		for (int i = 0; i < 3; i++) {
			matrix[i*5] *= 0.8;
			matrix[i*5 + 1] *= 0.8;
			matrix[i*5 + 2] *= 0.8;
		}
		e = new ColorMatrixColorFilter(matrix);
		System.arraycopy(this.b, 0, matrix, 0, matrix.length);
		for (int i = 0; i < 3; i++) {
			// Moves each entry halfway to its column average. For identity column 0 the gray is
			// 1/3, so the diagonal becomes 2/3 and the others 1/6.
			float gray = (b[i] + b[i + 5] + b[i + 10]) / 3;
			matrix[0 + i] = gray + (matrix[0 + i] - gray) / 2;
			matrix[5 + i] = gray + (matrix[5 + i] - gray) / 2;
			matrix[10 + i] = gray + (matrix[10 + i] - gray) / 2;
		}
		f_16 = new ColorMatrixColorFilter(matrix);
		c = new ColorMatrixColorFilter(this.b);
		a(getState());
	}
	
	private void a(int[] states) {
		boolean enabled = false;
		ColorFilter filter = c;
		// Later states override earlier ones, and a missing state_enabled overrides all.
		for (int s : states) {
			if (s == android.R.attr.state_enabled) {
				enabled = true;
			} else if (s == android.R.attr.state_pressed) {
				filter = e;
			} else if (s == android.R.attr.state_focused || s == android.R.attr.state_selected) {
				filter = d;
			}
		}
		if (!enabled) {
			filter = f_16;
		}
		Drawable target = this;
		// At -1 the filter covers this whole drawable rather than one layer.
		if (a != -1) {
			target = getDrawable(a);
		}
		target.setColorFilter(filter);
		invalidateSelf();
	}
		
	public static c b(Context ctx, Drawable background) {
		background = a(background, ctx);
		c bg = new c(new Drawable[] { background }, b());
		return bg;
	}

	private static float[] b() {
		// Identity for RGB, alpha passed through at index 18.
		float[] matrix = new float[5 * 4];
		matrix[18] = 1;
		int b = Color.blue(Color.WHITE);
		int r = Color.red(Color.WHITE);
		int g = Color.green(Color.WHITE);
		matrix[0] = r / 255f;
		matrix[6] = g / 255f;
		matrix[12] = b / 255f;
		return matrix;
	}

	@Override
	public boolean isStateful() {
		return true;
	}

	@Override
	protected boolean onStateChange(int[] states) {
		a(states);
		return super.onStateChange(states);
	}

}
