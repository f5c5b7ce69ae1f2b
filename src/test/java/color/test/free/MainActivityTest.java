/*
 * Robolectric tests of the main screen, plus two helpers the other screen tests use to reach their
 * screens as a user would. launch resolves the package's launcher intent through the package
 * manager and starts the activity it names. clickAndGetStarted clicks a view and returns the
 * intent that click started, or null if none. The tests check the start dialog's two choices, the
 * intents behind the camera, about, rate, share and link buttons, and that exit and back finish
 * the screen.
 */
package color.test.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	/** Starts the manifest's launcher activity through its launcher intent, as Android does. */
	static MainActivity launch()
	{
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		Intent intent = pm.getLaunchIntentForPackage("color.test.free");
		assertNotNull("no launcher activity", intent);
		ResolveInfo info = pm.resolveActivity(intent, 0);
		// Fails if the manifest's launcher entry names a class other than MainActivity.
		assertEquals(MainActivity.class.getName(), info.activityInfo.name);
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	static Intent clickAndGetStarted(Activity activity, int id)
	{
		activity.findViewById(id).performClick();
		// getNextStartedActivity takes the intent off the shadow's queue, so each click's intent
		// is read once, in order.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void startOffersBothTests()
	{
		MainActivity main = launch();
		assertNotNull(MainActivity.interstitial);

		main.findViewById(R.id.start).performClick();
		Dialog select = ShadowDialog.getLatestDialog();
		assertTrue(select.isShowing());
		select.findViewById(R.id.short_test).performClick();
		assertEquals(TestActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// Picking a test must also dismiss the selection dialog.
		assertTrue(!select.isShowing());

		main.findViewById(R.id.start).performClick();
		// The second start click opens a new dialog, and getLatestDialog returns that one, not the
		// dismissed one.
		ShadowDialog.getLatestDialog().findViewById(R.id.long_test).performClick();
		assertEquals(SortActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void cameraAboutRateShareAndLinkSendTheirIntents()
	{
		MainActivity main = launch();
		assertEquals(CameraActivity.class.getName(), clickAndGetStarted(main, R.id.camera).getComponent().getClassName());

		Intent about = clickAndGetStarted(main, R.id.about);
		// Starts AboutActivity from the intent the about button sent, so that intent is checked as
		// a real launch.
		AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
		aboutActivity.findViewById(R.id.ok).performClick();
		assertTrue(aboutActivity.isFinishing());

		Intent rate = clickAndGetStarted(main, R.id.rate);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=color.test.free", rate.getDataString());

		Intent share = clickAndGetStarted(main, R.id.share);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		// Only the beginning of the shared text is fixed, as share_message; anything may follow
		// it.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(main.getString(R.string.share_message)));

		Intent link = clickAndGetStarted(main, R.id.btn_link);
		assertEquals("market://details?id=com.example.otherapp", link.getDataString());
	}

	@Test
	public void exitAndBackCloseTheScreen()
	{
		MainActivity main = launch();
		main.findViewById(R.id.exit).performClick();
		assertTrue(main.isFinishing());

		// A fresh launch, since the first activity is already finishing.
		main = launch();
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}
}
