/*
 * Robolectric tests of the camera screen, opened from the main screen's camera button with the
 * mode reset to normal first. They check that the previous and next labels wrap around the mode
 * list and that the split toggle shows in the title. They check that the renderer opens and
 * releases the shadow camera and that a capture writes one JPEG named after the mode, that exit
 * and back finish the screen, and that BlindnessValue.convert applies the matrix and clamps.
 */
package color.test.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.hardware.Camera;
import android.os.Environment;
import android.widget.TextView;

import color.test.free.CameraGLView.BlindnessValue;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest
{
	private CameraActivity cam;

	@Before
	public void openFromMainScreen()
	{
		// The mode is static and outlives each activity, so it is reset here and no test starts in
		// a mode an earlier one left.
		BlindnessValue.type = BlindnessValue.NORMAL;
		MainActivity main = MainActivityTest.launch();
		cam = Robolectric.buildActivity(CameraActivity.class, MainActivityTest.clickAndGetStarted(main, R.id.camera)).setup().get();
	}

	private void assertLabels(String title, String prev, String next)
	{
		assertEquals(title, ((TextView) cam.findViewById(R.id.camtype)).getText().toString());
		assertEquals(prev, ((TextView) cam.findViewById(R.id.prevmode)).getText().toString());
		assertEquals(next, ((TextView) cam.findViewById(R.id.nextmode)).getText().toString());
	}

	@Test
	public void modesWrapAndSplitIsNamed()
	{
		assertLabels("Experiencing normal.", "Achromatomaly", "Protanopia");
		cam.findViewById(R.id.nextmode).performClick();
		assertLabels("Experiencing protanopia.", "Normal", "Protanomaly");
		cam.findViewById(R.id.prevmode).performClick();
		cam.findViewById(R.id.prevmode).performClick();
		// Two previous clicks from protanopia go past normal to the last mode, so wrapping works
		// in both directions.
		assertLabels("Experiencing achromatomaly.", "Achromatopsia", "Normal");
		cam.findViewById(R.id.nextmode).performClick();
		assertLabels("Experiencing normal.", "Achromatomaly", "Protanopia");

		cam.findViewById(R.id.btn_split).performClick();
		assertLabels("Experiencing normal. (Split screen)", "Achromatomaly", "Protanopia");
		cam.findViewById(R.id.btn_split).performClick();
		assertLabels("Experiencing normal.", "Achromatomaly", "Protanopia");
	}

	@Test
	public void rendererOpensTheCameraAndCaptureSavesTheFilteredFrame()
	{
		// the mode outlives the screen: a new screen's picture starts at it
		cam.findViewById(R.id.nextmode).performClick();
		// Built without an intent, yet the title starts at protanopia, because the mode is static.
		cam = Robolectric.buildActivity(CameraActivity.class).setup().get();
		GLCamRenderer renderer = cam.mGl.mRenderer;
		// The GL callbacks are called by hand here, with null for the GL arguments.
		renderer.onSurfaceCreated(null, null);
		Camera camera = renderer.mCamera;
		assertTrue(shadowOf(camera).isPreviewing());

		// An 8 by 6 surface keeps the read-back small; the capture click only sets a flag, so the
		// folder stays empty until onDrawFrame runs.
		renderer.onSurfaceChanged(null, 8, 6);
		cam.findViewById(R.id.btn_capture).performClick();
		File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		assertTrue(pictures.list() == null || pictures.list().length == 0);
		renderer.onDrawFrame(null);
		String[] saved = pictures.list();
		assertEquals(1, saved.length);
		assertTrue(saved[0], saved[0].startsWith("colortest_protanopia_") && saved[0].endsWith(".jpg"));
		assertTrue(new File(pictures, saved[0]).length() > 0);

		// close must release the camera and clear the field, so that a later onSurfaceCreated
		// opens a new one.
		renderer.close();
		assertTrue(shadowOf(camera).isReleased());
		assertNull(renderer.mCamera);
	}

	@Test
	public void exitAndBackCloseTheScreen()
	{
		cam.findViewById(R.id.btn_exitcam).performClick();
		assertTrue(cam.isFinishing());

		openFromMainScreen();
		// openFromMainScreen builds a fresh screen, so back is checked on an activity that is not
		// already finishing.
		cam.onBackPressed();
		assertTrue(cam.isFinishing());
	}

	@Test
	public void convertAppliesTheMatrixAndClamps()
	{
		assertEquals(Color.rgb(144, 142, 0), BlindnessValue.convert(Color.RED, BlindnessValue.PROTANOPIA));
		assertEquals(Color.rgb(200, 100, 0), BlindnessValue.convert(Color.rgb(200, 100, 0), BlindnessValue.NORMAL));
		float[] saved = BlindnessValue.aNORMAL.clone();
		try
		{
			// These entries push the channels above 255 and below 0, so the expected (255, 0, 0)
			// holds only if convert clamps each channel.
			BlindnessValue.aNORMAL[0] = 2f;
			BlindnessValue.aNORMAL[4] = -1f;
			assertEquals(Color.rgb(255, 0, 0), BlindnessValue.convert(Color.rgb(200, 100, 0), BlindnessValue.NORMAL));
		}
		finally
		{
			// Restores the shared static array even if an assertion fails, so later tests see the
			// normal matrix unchanged.
			System.arraycopy(saved, 0, BlindnessValue.aNORMAL, 0, saved.length);
		}
	}
}
