/*
 * Shows the about layout with no title bar; clicking the OK view finishes the activity and returns
 * to the screen that started it.
 */
package color.test.free;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

/**
 * Shows the about text; OK closes the screen.
 */
public class AboutActivity extends Activity implements OnClickListener
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must come before setContentView, as Android accepts window features only before content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about);
		findViewById(R.id.ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		finish();
	}
}
