/*
 * Hosts the full-screen color-blindness camera view and maps its buttons to the view's mode
 * stepping, split toggle and capture. After every click, setName rebuilds the caption and the two
 * step buttons' labels from the view, whose mode is static shared state. Pause and resume are
 * forwarded to the view. Leaving by the exit button or Back asks MainActivity to show its
 * interstitial, which needs MainActivity's onCreate to have run.
 */
package color.test.free;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

public class CameraActivity extends Activity implements OnClickListener
{
	private static final String TAG = "CameraModifier TEST";
	CameraGLView mGl;
	Button prev, next;
	ImageButton exitcam;
	ImageButton capture;
	ImageButton split;
	TextView camtype;

	@Override
	protected void onCreate(Bundle savedInstance)
	{
		super.onCreate(savedInstance);

		Log.d("Cam view", "onCreate");

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.camera);

		mGl = (CameraGLView) findViewById(R.id.glview);
		next = (Button) findViewById(R.id.nextmode);
		prev = (Button) findViewById(R.id.prevmode);
		split = (ImageButton) findViewById(R.id.btn_split);

		camtype = (TextView) findViewById(R.id.camtype);
		// This text is replaced by the full caption when setName runs at the end of onCreate.
		camtype.setText(mGl.getName());

		exitcam = (ImageButton) findViewById(R.id.btn_exitcam);
		capture = (ImageButton) findViewById(R.id.btn_capture);

		next.setOnClickListener(this);
		prev.setOnClickListener(this);
		split.setOnClickListener(this);
		exitcam.setOnClickListener(this);
		capture.setOnClickListener(this);

		setName();

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.nextmode:
			mGl.next();
			break;
		case R.id.btn_exitcam:
			MainActivity.showInterstitial(true);
			this.finish();
			break;
		case R.id.btn_capture:
			mGl.savePix();
			break;
		case R.id.prevmode:
			mGl.prev();
			break;
		case R.id.btn_split:
			mGl.toggleSplit();
			break;
		}

		setName();
	}

	private void setName()
	{
		// With split on, the caption ends in ". (Split screen)", otherwise in ".". The step
		// buttons name the neighbouring modes, and these wrap around. At the normal mode, for
		// example, Prev names the last mode.
		camtype.setText(getString(R.string.experiencing)
				+ " "
				+ mGl.getName().toLowerCase()
				+ (mGl.getSplit() ? ". (Split screen)" : "."));

		prev.setText(mGl.getNamePrev());
		next.setText(mGl.getNameNext());

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		Log.d("Cam view", "onDestroy");
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		Log.d("Cam view", "onResume");
		mGl.onResume();
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		MainActivity.showInterstitial(true);
		this.finish();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		Log.d("Cam view", "onPause");
		mGl.onPause();
	}
}
