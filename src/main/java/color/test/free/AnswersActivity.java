/*
 * Walks through the test plates one at a time, showing the user's answer from
 * MainActivity.numbers, the plate's explanation text and two drawables, with the second pulsing
 * over the first. imgNumber starts at 0 in onCreate, and every Next click advances it. The screen
 * finishes once imgNumber reaches the length of numbers. onStart redraws the current index, so
 * returning to the screen does not restart the sequence.
 */
package color.test.free;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

public class AnswersActivity extends Activity
{

	private TextView yourAnswer, correctAnswer;
	private ScrollView scroller;
	private ImageView image;
	private ImageView imagea;
	/**
	 * animation1 fades from transparent to opaque and animation2 fades back. Each one's end
	 * listener starts the other on imagea, so the overlay pulses without stopping. Each half takes
	 * a 500 ms delay plus 1000 ms, which makes 3 s per full cycle.
	 */
	private Animation animation1, animation2;
	private String name;

	private int imgNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.answers);

		imgNumber = 0;

		// Views
		yourAnswer = (TextView) findViewById(R.id.your_answer);
		correctAnswer = (TextView) findViewById(R.id.correct_answer);
		scroller = (ScrollView) findViewById(R.id.scroller);
		image = (ImageView) findViewById(R.id.image);
		imagea = (ImageView) findViewById(R.id.imagea);

		animation1 = new AlphaAnimation(0.0f, 1.0f);
		animation1.setDuration(1000);
		animation1.setStartOffset(500);

		animation2 = new AlphaAnimation(1.0f, 0.0f);
		animation2.setDuration(1000);
		animation2.setStartOffset(500);

		animation1.setAnimationListener(new AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation arg0)
			{
			}

			@Override
			public void onAnimationRepeat(Animation arg0)
			{
			}

			@Override
			public void onAnimationEnd(Animation arg0)
			{
				imagea.startAnimation(animation2);
			}
		});

		animation2.setAnimationListener(new AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation arg0)
			{
			}

			@Override
			public void onAnimationRepeat(Animation arg0)
			{
			}

			@Override
			public void onAnimationEnd(Animation arg0)
			{
				imagea.startAnimation(animation1);
			}
		});

		// Actions
		Button next = (Button) findViewById(R.id.nextmode);
		next.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				nextAnswer(MainActivity.longOptions1[imgNumber]);
			}
		});

	}

	@Override
	protected void onStart()
	{
		super.onStart();

		displayNext();
	}

	private void nextAnswer(int option)
	{

		imgNumber++;
		// The check comes right after the increment so displayNext never indexes past the end.
		// With 12 entries, the Next click on index 11 makes imgNumber 12 and finishes the screen.
		if (MainActivity.numbers.length == imgNumber)
		{
			finish();
		}
		else
		{
			displayNext();
		}
	}

	private void displayNext()
	{

		String answer = getString(R.string.nothing);
		// Any value below 0, such as -1, keeps the nothing text instead of showing a number.
		if (MainActivity.numbers[imgNumber] > -1)
		{
			answer = String.valueOf(MainActivity.numbers[imgNumber]);
		}
		yourAnswer.setText(this.getResources().getString(
				R.string.your_answer)
				+ " " + answer);

		correctAnswer.setText(getResources().getStringArray(
				R.array.details)[imgNumber]);

		// Drawables are looked up by name at run time: for index 3 the base is image_3 and the
		// overlay is image_3a. Both must exist for every index, since a missing name yields id 0
		// and getDrawable throws.
		name = "image_" + String.valueOf(imgNumber);

		image.setImageDrawable(getResources().getDrawable(
				getResources().getIdentifier(name, "drawable", getPackageName())));
		name = "image_" + String.valueOf(imgNumber) + "a";
		imagea.setImageDrawable(getResources().getDrawable(
				getResources().getIdentifier(name, "drawable", getPackageName())));
		// Restarting animation1 makes each new overlay begin transparent.
		imagea.startAnimation(animation1);

		scroller.fullScroll(View.FOCUS_UP);
	}
}
