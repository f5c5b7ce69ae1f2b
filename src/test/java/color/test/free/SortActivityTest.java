/*
 * Robolectric tests of the cap sorting test, reached through the main screen's long test choice.
 * cap tells a button's cap by matching its background colour against the sixteen cap colours.
 * arrangeAndScore moves the caps into a wanted order with pairs of taps, checks the order, reads
 * the verdict and closes the screen. The tests check the verdicts for four orders and how taps
 * select, unselect and swap.
 */
package color.test.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SortActivityTest
{
	/**
	 * Index k is cap number k; cap 0 is the reference, which the grid holds at position 0.
	 */
	private static final int[] CAP_COLORS = { R.color.f_ref, R.color.f_1, R.color.f_2, R.color.f_3, R.color.f_4, R.color.f_5,
			R.color.f_6, R.color.f_7, R.color.f_8, R.color.f_9, R.color.f_10, R.color.f_11, R.color.f_12, R.color.f_13,
			R.color.f_14, R.color.f_15 };

	private static SortActivity open()
	{
		MainActivity main = MainActivityTest.launch();
		main.findViewById(R.id.start).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.long_test).performClick();
		return Robolectric.buildActivity(SortActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	/** The cap number that the button at position shows, told by its colour. */
	private static int cap(SortActivity sort, int position)
	{
		// The background must be a ColorDrawable; any other type makes the cast fail.
		int color = ((ColorDrawable) sort.colorGrid[position].getBackground()).getColor();
		for (int k = 0; k < CAP_COLORS.length; k++)
			if (sort.getResources().getColor(CAP_COLORS[k]) == color)
				return k;
		throw new AssertionError("unknown colour " + Integer.toHexString(color));
	}

	/** Puts the caps in the given order after the reference, tapping as a person would. */
	private static String arrangeAndScore(int... order)
	{
		SortActivity sort = open();
		// A selection sort: for each slot p it finds the later position holding the wanted cap and
		// swaps it in with two taps. If order[0] is 15 and cap 15 sits at position 9, tapping 1
		// then 9 swaps them; when the cap is already at p, no tap is made.
		for (int p = 1; p <= 15; p++)
			for (int q = p + 1; q <= 15; q++)
				if (cap(sort, q) == order[p - 1])
				{
					sort.colorGrid[p].performClick();
					sort.colorGrid[q].performClick();
				}
		for (int p = 1; p <= 15; p++)
			assertEquals(order[p - 1], cap(sort, p));
		// The first result click shows the verdict; the second closes the screen.
		sort.btnResult.performClick();
		String result = ((TextView) sort.findViewById(R.id.sortResult)).getText().toString();
		sort.btnResult.performClick();
		assertTrue(sort.isFinishing());
		return result;
	}

	@Test
	public void ordersAreScoredAndNamed()
	{
		assertEquals("Your arrangement is normal.", arrangeAndScore(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15));
		assertEquals("Possible colour vision deficiency: Protanomaly",
				arrangeAndScore(15, 1, 14, 2, 13, 3, 12, 4, 11, 5, 10, 6, 9, 7, 8));
		assertEquals("Possible colour vision deficiency: Deuteranomaly",
				arrangeAndScore(1, 15, 2, 14, 3, 13, 4, 12, 5, 11, 6, 10, 7, 9, 8));
		assertEquals("Possible colour vision deficiency: Tritanomaly",
				arrangeAndScore(1, 2, 3, 4, 5, 6, 7, 15, 8, 14, 9, 13, 10, 12, 11));
	}

	@Test
	public void tapsSelectUnselectAndSwap()
	{
		SortActivity sort = open();
		assertEquals(0, cap(sort, 0));
		// the reference takes no tap, so the next tap selects instead of swapping with it
		sort.colorGrid[0].performClick();

		int first = cap(sort, 1), second = cap(sort, 2);
		sort.colorGrid[1].performClick();
		// The arrow under a cap marks it as selected; tapping the same cap again clears the mark
		// and moves nothing.
		assertEquals(View.VISIBLE, sort.arrowGrid[1].getVisibility());
		sort.colorGrid[1].performClick();
		assertEquals(View.INVISIBLE, sort.arrowGrid[1].getVisibility());
		assertEquals(first, cap(sort, 1));

		// Selecting one cap and tapping another swaps them and clears both marks.
		sort.colorGrid[1].performClick();
		sort.colorGrid[2].performClick();
		assertEquals(second, cap(sort, 1));
		assertEquals(first, cap(sort, 2));
		assertEquals(View.INVISIBLE, sort.arrowGrid[1].getVisibility());
		assertEquals(View.INVISIBLE, sort.arrowGrid[2].getVisibility());
	}
}
