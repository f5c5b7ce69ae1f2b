/*
 * Wraps a background drawable in a stateful layer drawable that recolors it with a
 * ColorMatrixColorFilter chosen from the drawable state. The constructor stores a 4x5 color matrix
 * and builds four filters from it. onStateChange then picks one filter for each state set and sets
 * it on the whole drawable, or on layer filteredLayer when that is not -1. The static factories
 * copy the background first and start from a matrix that leaves colors unchanged.
 */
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
	private ColorFilter disabledFilter;
	private ColorFilter highlightFilter;
	private ColorFilter normalFilter;
	private ColorFilter pressedFilter;
	private float[] colorMatrix;
	/**
	 * Index of the layer that gets the filter, where -1 means this drawable itself. Nothing in
	 * this class changes it.
	 */
	private int filteredLayer = -1;

	public c(Drawable[] layers, float[] colorMatrix) {
		super(layers);
		// Must be set before buildFilters() runs, since every filter is derived from it.
		this.colorMatrix = colorMatrix;
		buildFilters();
		
	}

	private static Drawable copyOf(Drawable d, Context context) {
		if (d instanceof GradientDrawable) {
			// wrap a fresh copy instead of the shared instance
			d = d.getConstantState().newDrawable(context.getResources());
			d = new ForwardingDrawable(d);
		} else {
			d = DrawableCopies.mutableCopy(d, context.getResources());
		}
		return d;
	}

	public static c a(Context ctx, Drawable background) {
		return b(ctx, background);
	}

	public static c a(Context ctx, Drawable background, Drawable overlay) {
		background = copyOf(background, ctx);
		return new OverlayDrawable(new Drawable[] { background }, identityMatrix(), overlay);
	}
	
	/**
	 * Builds four filters from colorMatrix: 1.25 brighter for focused or selected, 0.8 darker for
	 * pressed, half-desaturated for disabled, unchanged otherwise. The copy is reset from
	 * colorMatrix before each pass.
	 */
	private void buildFilters() {
		float[] matrix = new float[colorMatrix.length];
		
		System.arraycopy(colorMatrix, 0, matrix, 0, matrix.length);
		// In the row-major 4x5 matrix, entries i*5 to i*5+2 are the R, G and B inputs of output
		// row i. Scaling only these leaves offsets and alpha alone, so with the identity matrix,
		// entry 0 goes from 1 to 1.25.
		for (int i = 0; i < 3; i++) {
			matrix[i*5] *= 1.25;
			matrix[i*5 + 1] *= 1.25;
			matrix[i*5 + 2] *= 1.25;
		}
		highlightFilter = new ColorMatrixColorFilter(matrix);
		System.arraycopy(colorMatrix, 0, matrix, 0, matrix.length);
		for (int i = 0; i < 3; i++) {
			matrix[i*5] *= 0.8;
			matrix[i*5 + 1] *= 0.8;
			matrix[i*5 + 2] *= 0.8;
		}
		pressedFilter = new ColorMatrixColorFilter(matrix);
		System.arraycopy(colorMatrix, 0, matrix, 0, matrix.length);
		for (int i = 0; i < 3; i++) {
			// gray is the mean of column i over the three color rows. Each entry moves halfway
			// toward it. For the identity matrix and column 0, gray is 1/3, so matrix[0] becomes
			// 2/3 and matrix[5] becomes 1/6.
			float gray = (colorMatrix[i] + colorMatrix[i + 5] + colorMatrix[i + 10]) / 3;
			matrix[0 + i] = gray + (matrix[0 + i] - gray) / 2;
			matrix[5 + i] = gray + (matrix[5 + i] - gray) / 2;
			matrix[10 + i] = gray + (matrix[10 + i] - gray) / 2;
		}
		disabledFilter = new ColorMatrixColorFilter(matrix);
		normalFilter = new ColorMatrixColorFilter(colorMatrix);
		applyState(getState());
	}
	
	private void applyState(int[] states) {
		boolean enabled = false;
		ColorFilter filter = normalFilter;
		// Pressed and focused or selected states are read in array order, so the later one wins. A
		// missing state_enabled overrides both, so an empty state set draws with the disabled
		// filter.
		for (int s : states) {
			if (s == android.R.attr.state_enabled) {
				enabled = true;
			} else if (s == android.R.attr.state_pressed) {
				filter = pressedFilter;
			} else if (s == android.R.attr.state_focused || s == android.R.attr.state_selected) {
				filter = highlightFilter;
			}
		}
		if (!enabled) {
			filter = disabledFilter;
		}
		Drawable target = this;
		if (filteredLayer != -1) {
			target = getDrawable(filteredLayer);
		}
		target.setColorFilter(filter);
		invalidateSelf();
	}
		
	public static c b(Context ctx, Drawable background) {
		background = copyOf(background, ctx);
		return new c(new Drawable[] { background }, identityMatrix());
	}

	private static float[] identityMatrix() {
		float[] matrix = new float[5 * 4];
		matrix[18] = 1;
		matrix[0] = Color.red(Color.WHITE) / 255f;
		matrix[6] = Color.green(Color.WHITE) / 255f;
		matrix[12] = Color.blue(Color.WHITE) / 255f;
		return matrix;
	}

	@Override
	public boolean isStateful() {
		return true;
	}

	@Override
	protected boolean onStateChange(int[] states) {
		applyState(states);
		return super.onStateChange(states);
	}

}
