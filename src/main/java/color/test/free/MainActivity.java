/*
 * Runs the home screen and holds static state that other screens read: the plate answer tables,
 * the user's answers, the long-test flag and the interstitial ad. onCreate wires every button to
 * onClick and starts loading the ad, which is reloaded after each dismissal. onClick dispatches on
 * the view id. Start offers the short or long test, Camera is enabled only on Android 3.0 and up,
 * and the other buttons open about, store or share screens, or leave.
 */
package color.test.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;

import com.appbrain.AppBrain;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.InterstitialAd;

public class MainActivity extends Activity implements OnClickListener
{
	/**
	 * These are indices into the long tables, so shortAnswers[i] equals longAnswers[shortList[i]].
	 * For example, index 2 gives 29 and index 5 gives 26.
	 */
	public static int[] shortList = { 0, 2, 5, 6, 8, 10 };
	public static int[] shortAnswers =
	{ 12, 29, 26, 74, 45, 73 };
	/**
	 * The correct number for each plate. The -1 at index 9 marks a plate with no number, the value
	 * AnswersActivity shows as the nothing text.
	 */
	public static int[] longAnswers =
	{ 12, 8, 29, 5, 42, 26, 74, 6, 45, -1, 73, 16 };
	/**
	 * Three candidate answers per plate, parallel to longAnswers. For every plate except index 9,
	 * exactly one of the three lists holds the correct number; plate 0's 12, for example, is in
	 * longOptions2.
	 */
	public static int[] longOptions1 =
	{ 22, 8, 70, 5, 42, 6, 24, 2, 45, 2, 73, 26 };
	public static int[] longOptions2 =
	{ 12, 3, 79, 2, 4, 26, 21, 6, 85, 5, 25, 16 };
	public static int[] longOptions3 =
	{ 18, 9, 29, 7, 2, 2, 74, 8, 42, 8, 37, 18 };
	public static boolean isLongTest;
	/**
	 * One slot per plate for the user's answers, sized to match the long tables. AnswersActivity
	 * walks all 12 slots.
	 */
	public static int[] numbers = new int[12];
	/**
	 * This is static so other screens can call showInterstitial. It stays null until this screen's
	 * onCreate has run.
	 */
	public static InterstitialAd interstitial;

	private Button start, camera, exit, about, rate, share;
	private ImageButton link;
	private AdRequest adRequest;

	public static boolean isTablet(Context context)
	{
		// Masks out the size bits: large and xlarge screens return true, and normal and small
		// screens return false.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		// Views
		start = (Button) findViewById(R.id.start);
		start.setOnClickListener(this);
		camera = (Button) findViewById(R.id.camera);
		camera.setOnClickListener(this);
		exit = (Button) findViewById(R.id.exit);
		exit.setOnClickListener(this);
		about = (Button) findViewById(R.id.about);
		about.setOnClickListener(this);
		share = (Button) findViewById(R.id.share);
		share.setOnClickListener(this);
		rate = (Button) findViewById(R.id.rate);
		rate.setOnClickListener(this);
		link = (ImageButton) findViewById(R.id.btn_link);
		link.setOnClickListener(this);

		interstitial = new InterstitialAd(this, "ca-app-pub-0000000000000000/0000000000");
		AppBrain.initApp(this);
		adRequest = new AdRequest();
		adRequest.addTestDevice("TEST_EMULATOR");
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new AdListener()
		{
			public void onReceiveAd(Ad ad)
			{
			}

			public void onPresentScreen(Ad ad)
			{
			}

			public void onLeaveApplication(Ad ad)
			{
			}

			public void onFailedToReceiveAd(Ad ad, ErrorCode errorCode)
			{
			}

			public void onDismissScreen(Ad ad)
			{
				// An interstitial is shown once per load, so a new request is made after each
				// dismissal to have the next ad ready.
				interstitial.loadAd(adRequest);
			}
		});
		
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	// Actions
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.start:
			final Dialog select = new Dialog(this);
			select.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			select.requestWindowFeature(Window.FEATURE_NO_TITLE);
			select.setContentView(R.layout.select_dialog);

			Button shortTest = (Button) select.findViewById(R.id.short_test);
			shortTest.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Each choice starts its screen, then offers the interstitial and closes the
					// dialog. select is final so these listeners can reach it.
					Intent testIntent = new Intent(MainActivity.this, TestActivity.class);
					MainActivity.this.startActivity(testIntent);
					showInterstitial(false);
					select.dismiss();
				}
			});

			Button longTest = (Button) select.findViewById(R.id.long_test);
			longTest.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent intent = new Intent(MainActivity.this, SortActivity.class);
					MainActivity.this.startActivity(intent);
					showInterstitial(false);
					select.dismiss();
				}
			});
			select.show();
			break;

		case R.id.camera:
			// HONEYCOMB is API level 11. Older devices get an alert instead, whose Back button
			// only closes it.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			{
				Intent cameraIntent = new Intent(this, CameraActivity.class);
				startActivity(cameraIntent);
			}
			else
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("This functionality requires Android 3.0 and up.").setTitle("Not Available");
				builder.setPositiveButton("Back", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
					}
				});
				AlertDialog dialog = builder.create();
				dialog.show();
			}
			break;
		case R.id.about:
			Intent intent = new Intent(this, AboutActivity.class);
			startActivity(intent);
			break;

		case R.id.rate:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
			break;

		case R.id.share:
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.setType("text/plain");
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_message));
			// The body repeats the subject and adds a store link built from this app's package
			// name.
			emailIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_message) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
			startActivity(emailIntent);
			break;

		case R.id.exit:
			// Leaves as Back does: the screen finishes, then the interstitial is requested.
			finish();
			AppBrain.getAds().showInterstitial(this);
			break;
		case R.id.btn_link:
			Intent playstore = new Intent(Intent.ACTION_VIEW);
			playstore.setFlags(
					Intent.FLAG_ACTIVITY_NEW_TASK |
					Intent.FLAG_ACTIVITY_CLEAR_TOP |
					Intent.FLAG_ACTIVITY_NO_ANIMATION
			);
			playstore.setData(Uri.parse("market://details?id=com.example.otherapp"));
			startActivity(playstore);
			break;
		}
	}

	public static void showInterstitial(boolean show_video)
	{
		// Does nothing when no ad has finished loading.
		if (interstitial.isReady())
		{
			interstitial.show();
		}
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		AppBrain.getAds().showInterstitial(this);
	}
}
