/*
 * Robolectric tests that take the short plate test end to end. answer starts it from the main
 * screen, answers all twelve plates by reading the button texts, and opens the result screen from
 * the intent the finished test sends. One test answers every plate right, checks 100%, then takes
 * the more-apps dialog's no and yes paths into the answers screen and steps through all plates.
 * The other misses one plate and checks the red 91% result, which goes straight to the answers.
 */
package color.test.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PlateTestTest
{
	/**
	 * The buttons compared against the right answer; select4 is the pick when none of them fits.
	 */
	private static final int[] OPTIONS = { R.id.select1, R.id.select2, R.id.select3 };

	/** Opens the short test from the main screen and answers every plate right but wrongPlate. */
	private static ResultActivity answer(int wrongPlate)
	{
		MainActivity main = MainActivityTest.launch();
		main.findViewById(R.id.start).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.short_test).performClick();
		TestActivity test = Robolectric.buildActivity(TestActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		for (int plate = 0; plate < 12; plate++)
		{
			String right = String.valueOf(MainActivity.longAnswers[plate]);
			// On a right plate the loop picks the option whose text equals the answer; on
			// wrongPlate the != flips the test, so an option with a different text is picked, the
			// last such one winning. answer(-1) never flips.
			int pick = R.id.select4;
			for (int id : OPTIONS)
				if (right.equals(((Button) test.findViewById(id)).getText().toString()) != (plate == wrongPlate))
					pick = id;
			test.findViewById(pick).performClick();
		}
		assertTrue(test.isFinishing());
		return Robolectric.buildActivity(ResultActivity.class, shadowOf(test).getNextStartedActivity()).setup().get();
	}

	private static String text(Activity activity, int id)
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static AnswersActivity started(Activity from)
	{
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(AnswersActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(AnswersActivity.class, intent).setup().get();
	}

	@Test
	public void allRightScoresFullAndAsksForMoreAppsFirst()
	{
		ResultActivity result = answer(-1);
		// numbers is static, so the recorded answers stay readable after the test screen has
		// finished.
		assertEquals(-1, MainActivity.numbers[9]);
		assertEquals("100%", text(result, R.id.result_percent));
		assertEquals(result.getString(R.string.result_description), text(result, R.id.result_description));

		result.findViewById(R.id.answers).performClick();
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing());
		// While the dialog shows, nothing has been started; the answers screen waits for the
		// choice.
		assertEquals(null, shadowOf(result).getNextStartedActivity());
		ad.findViewById(R.id.ad_no).performClick();
		// Idling the main looper runs the work the click queued before the dialog and finish
		// checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ad.isShowing());
		assertTrue(result.isFinishing());
		AnswersActivity answers = started(result);

		// Next steps through the plates: "can't see" on plate 9 shows as nothing
		String[] details = answers.getResources().getStringArray(R.array.details);
		for (int plate = 0; plate < 12; plate++)
		{
			String yours = plate == 9 ? answers.getString(R.string.nothing) : String.valueOf(MainActivity.longAnswers[plate]);
			assertEquals(answers.getString(R.string.your_answer) + " " + yours, text(answers, R.id.your_answer));
			assertEquals(details[plate], text(answers, R.id.correct_answer));
			assertFalse(answers.isFinishing());
			// The twelfth next click moves past the last plate and finishes the screen.
			answers.findViewById(R.id.nextmode).performClick();
		}
		assertTrue(answers.isFinishing());

		// A result screen built without an intent still offers the dialog, so the yes path needs
		// no second test run.
		result = Robolectric.buildActivity(ResultActivity.class).setup().get();
		result.findViewById(R.id.answers).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ad_yes).performClick();
		// Yes first sends a market view intent; after idling, the answers screen starts as it does
		// with no.
		assertEquals("market://details?id=com.example.colorapp", shadowOf(result).getNextStartedActivity().getDataString());
		shadowOf(Looper.getMainLooper()).idle();
		started(result);
	}

	@Test
	public void oneWrongAnswerTurnsRedAndGoesStraightToTheAnswers()
	{
		ResultActivity result = answer(4);
		// Eleven right of twelve is 91.67%, shown as 91%, so the percentage is truncated, not
		// rounded.
		assertEquals("91%", text(result, R.id.result_percent));
		assertEquals(0xffff0000, ((TextView) result.findViewById(R.id.result_percent)).getCurrentTextColor());
		assertEquals(result.getString(R.string.result_description_bad), text(result, R.id.result_description));

		// Without a full score the click skips the more-apps dialog.
		result.findViewById(R.id.answers).performClick();
		assertTrue(result.isFinishing());
		started(result);
	}
}
