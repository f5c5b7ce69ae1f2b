/*
 * Scores the test by counting the positions where MainActivity.numbers and
 * MainActivity.longAnswers hold equal values, and shows that share as a whole percentage. A score
 * below 100 is shown in red with the bad-result description. The answers button then opens the ad
 * dialog first for a perfect score, or goes straight to AnswersActivity otherwise. Both dialog
 * buttons dismiss the dialog, so onDismiss is where the dialog path continues: it opens
 * AnswersActivity at image 0 and finishes this activity.
 */
package color.test.free;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class ResultActivity extends Activity implements OnClickListener,
		OnDismissListener {
	/**
	 * Percentage of matching entries, 0 to 100; set once in onCreate and read by onClick to choose
	 * the path.
	 */
	private float result;
	private Dialog adDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.result);
		adDialog = new Dialog(this);
		// Transparent, so only the ad_dialog layout's own background is visible.
		adDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		adDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		adDialog.setContentView(R.layout.ad_dialog);
		adDialog.setOnDismissListener(this);
		Button adNo = (Button) adDialog.findViewById(R.id.ad_no);
		adNo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				adDialog.dismiss();
			}
		});

		Button adYes = (Button) adDialog.findViewById(R.id.ad_yes);
		adYes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent playstore = new Intent(Intent.ACTION_VIEW);
				playstore
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_NO_ANIMATION);
				playstore
						.setData(Uri
								.parse("market://details?id=com.example.colorapp"));
				startActivity(playstore);
				adDialog.dismiss();
			}
		});

		int rightAnswers = 0;
		for (int i = 0; i < MainActivity.numbers.length; i++) {
			if (MainActivity.numbers[i] == MainActivity.longAnswers[i])
				rightAnswers++;
		}

		// Example: 9 of 12 matching gives 0.75 * 100 = 75.0, shown as "75%" in red. The int cast
		// truncates, so 11 of 12 (91.67) shows "91%". longAnswers must be at least as long as
		// numbers, or the loop above throws.
		result = ((float) rightAnswers / MainActivity.numbers.length) * 100;

		TextView txt = (TextView) findViewById(R.id.result_percent);
		txt.setText((int) result + "%");
		if (result < 100) {
			txt.setTextColor(Color.RED);
			txt = (TextView) findViewById(R.id.result_description);
			txt.setText(getString(R.string.result_description_bad));
		}

		Button answers = (Button) findViewById(R.id.answers);

		answers.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (result >= 100)
			adDialog.show();
		else {
			Intent intent = new Intent(this, AnswersActivity.class);
			intent.putExtra("IMG_NUMBER", 0);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		Intent intent = new Intent(this, AnswersActivity.class);
		intent.putExtra("IMG_NUMBER", 0);
		startActivity(intent);
		finish();
	}
}
