/*
 * Robolectric tests, drawn with native graphics, of the drawables that c.b and c.a return. Each
 * case draws the drawable into a 4 by 4 bitmap under a set of view states and checks the pixel at
 * (1,1) within 2 per channel. They cover the enabled, pressed, focused and selected colours, the
 * not-enabled grey, that the gradient passed in draws unfiltered afterwards, and that an overlay
 * above the layer keeps its own colour.
 */
package com.appbrain.d;

import static org.junit.Assert.assertEquals;

import android.R.attr;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StateFilterTest {
	private final Context ctx = RuntimeEnvironment.getApplication();

	private static int drawn(Drawable d, int... states) {
		d.setState(states);
		d.setBounds(0, 0, 4, 4);
		Bitmap bmp = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		d.draw(new Canvas(bmp));
		return bmp.getPixel(1, 1);
	}

	private static void assertColor(int r, int g, int b, int pixel) {
		// A tolerance of 2 per channel absorbs rounding in the colour filter.
		assertEquals("red", r, Color.red(pixel), 2);
		assertEquals("green", g, Color.green(pixel), 2);
		assertEquals("blue", b, Color.blue(pixel), 2);
	}

	@Test
	public void statesPickTheirFilterOnACopyOfTheGradient() {
		GradientDrawable shared = new GradientDrawable();
		shared.setColor(Color.rgb(200, 0, 0));
		c bg = c.b(ctx, shared);

		assertColor(200, 0, 0, drawn(bg, attr.state_enabled));
		// Pressed expects 160, which is 200 times 0.8, and focused or selected expect 250, which
		// is 200 times 1.25.
		assertColor(160, 0, 0, drawn(bg, attr.state_enabled, attr.state_pressed));
		assertColor(250, 0, 0, drawn(bg, attr.state_enabled, attr.state_focused));
		assertColor(250, 0, 0, drawn(bg, attr.state_selected, attr.state_enabled));
		// not enabled: half way to grey
		assertColor(133, 33, 33, drawn(bg, attr.state_pressed));
		// the shared instance stays unfiltered
		assertColor(200, 0, 0, drawn(shared));
	}

	@Test
	public void overlayIsDrawnUnfilteredAboveTheLayer() {
		c bg = c.a(ctx, new ColorDrawable(Color.rgb(200, 0, 0)), new ColorDrawable(0x800000ff));

		// The overlay 0x800000ff is about half-opaque blue: the red 200 below drops to about 100
		// and blue reaches 128, while pressed gives 80, the pressed 160 halved, so only the lower
		// layer's colour changes with state.
		assertColor(100, 0, 128, drawn(bg, attr.state_enabled));
		assertColor(80, 0, 128, drawn(bg, attr.state_enabled, attr.state_pressed));
	}
}
