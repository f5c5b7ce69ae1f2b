/*
 * Shows the camera image through an OpenGL ES 2.0 surface, where GLCamRenderer applies a 3x3 color
 * matrix chosen by the current blindness mode. The mode lives in the static BlindnessValue.type,
 * so it outlives any single view. next and prev step the mode with wrap-around and hand the new
 * matrix and its name to the renderer; split, capture and pause calls pass straight through. Names
 * are read through the static mContext, so a view must be constructed before any name is
 * requested.
 */
package color.test.free;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;

/*
 *  OpenGL ES view
 *  
 *  Contains all the matrixes for various blindness conditions
 *  and methods to convert color from a small selection of color space
 */
public class CameraGLView extends GLSurfaceView {

	GLCamRenderer mRenderer;
	/**
	 * Static because the static BlindnessValue.getName needs it. The most recently constructed
	 * view sets it to the application context, so no closed screen is held.
	 */
	static Context mContext;
	float[] matAnomaly;

	public CameraGLView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Log.d("CameraGLView", "Init GLView");

		// This must be set before the getName call at the end of this constructor, which reads it.
		mContext = context.getApplicationContext();
		setEGLContextClientVersion(2);
		setDebugFlags(GLSurfaceView.DEBUG_CHECK_GL_ERROR
				| GLSurfaceView.DEBUG_LOG_GL_CALLS);
		mRenderer = new GLCamRenderer(this, mContext);
		setRenderer(mRenderer);
		// Frames are drawn only when a render is requested, not in a continuous loop.
		setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		// The picture starts at the mode that outlived the last screen, as the title does.
		mRenderer.setMatrix(BlindnessValue.getValue(), getName());

	}

	public void nextMode() {

		// Advances the shared mode but only keeps the matrix here; next() is the variant that also
		// hands it to the renderer.
		matAnomaly = BlindnessValue.nextMat();
	}

	public void previousMode() {
		matAnomaly = BlindnessValue.prevMat();
	}

	public void next() {
		// Java evaluates arguments left to right, so nextMat() changes type before getName() reads
		// it. The name passed therefore matches the new matrix.
		mRenderer.setMatrix(BlindnessValue.nextMat(), getName());
	}

	public void prev() {
		mRenderer.setMatrix(BlindnessValue.prevMat(), getName());
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		super.surfaceCreated(holder);
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.d("CameraGLView", "onPause");
		mRenderer.close();
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d("CameraGLView", "onResume");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		super.surfaceDestroyed(holder);
		Log.d("CameraGLView", "surfaceDestroyed");
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		super.surfaceChanged(holder, format, w, h);
		Log.d("CameraGLView", "surfaceChanged");
	}

	public String getName() {
		return BlindnessValue.getName(BlindnessValue.type);
	}

	public String getNamePrev() {
		// getName wraps its argument. At NORMAL (0) this returns ACHROMATOMALY's name (8), and at
		// 8 getNameNext returns the normal name.
		return BlindnessValue.getName(BlindnessValue.type - 1);
	}

	public String getNameNext() {
		return BlindnessValue.getName(BlindnessValue.type + 1);
	}

	public void toggleSplit() {
		mRenderer.toggleSplit();
	}

	public void savePix() {
		mRenderer.savePix();
	}

	public boolean getSplit() {
		return mRenderer.bsplit;
	}

	/*
	 * Class that holds all the matrix values for conversion for the various
	 * colour blindness types
	 */
	public static class BlindnessValue {
		// Full colour blindness
		public static final int ACHROMATOPSIA = 7;
		public static final int ACHROMATOMALY = 8;

		// Green
		public static final int DEUTERANOPIA = 3;
		public static final int DEUTERANOMALY = 4;

		// Red
		public static final int PROTANOPIA = 1;
		public static final int PROTANOMALY = 2;

		// Yellow and Blue
		public static final int TRITANOPIA = 5;
		public static final int TRITANOMALY = 6;

		/**
		 * Types run from NORMAL (0) to ACHROMATOMALY (8) with no gaps. wrapVal treats these two as
		 * the lowest and highest values, so any new type must stay inside that range.
		 */
		public static final int NORMAL = 0;

		/**
		 * The current mode is shared by every view, so it survives closing and reopening the
		 * camera screen while the process lives.
		 */
		public static int type = NORMAL;

		/**
		 * Each matrix is row-major: row i gives output channel i as weights of the input R, G and
		 * B. convert takes r from elements 0-2, g from 3-5 and b from 6-8. Each row sums to about
		 * 1, which keeps white near white.
		 */
		public static float[] aNORMAL = { 1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f,
				0.0f, 0.0f, 1.0f };

		public static float[] aPROTANOPIA = { 0.567f, 0.433f, 0.0f, 0.558f,
				0.442f, 0.0f, 0.0f, 0.242f, 0.758f };

		public static float[] aPROTANOMALY = { 0.817f, 0.183f, 0.0f, 0.333f,
				0.667f, 0.0f, 0.0f, 0.125f, 0.875f };

		public static float[] aDEUTERANOPIA = { 0.625f, 0.375f, 0.0f, 0.7f,
				0.3f, 0.0f, 0.0f, 0.3f, 0.7f };

		public static float[] aDEUTERANOMALY = { 0.8f, 0.2f, 0.0f, 0.258f,
				0.742f, 0.0f, 0.0f, 0.142f, 0.858f };

		public static float[] aTRITANOPIA = { 0.95f, 0.05f, 0.0f, 0.0f, 0.433f,
				0.567f, 0.0f, 0.475f, 0.525f };

		public static float[] aTRITANOMALY = { 0.967f, 0.033f, 0.0f, 0.0f,
				0.733f, 0.267f, 0.0f, 0.183f, 0.817f };

		/**
		 * All three rows hold the same weights, so every output channel equals one grey level.
		 */
		public static float[] aACHROMATOPSIA = { 0.299f, 0.587f, 0.114f,
				0.299f, 0.587f, 0.114f, 0.299f, 0.587f, 0.114f };

		public static float[] aACHROMATOMALY = { 0.618f, 0.320f, 0.062f,
				0.163f, 0.775f, 0.062f, 0.163f, 0.320f, 0.516f };

		public static float[] nextMat() {
			// The step is stored before wrapping; for example, type 8 becomes 9 and then wraps to
			// 0.
			type = wrapVal(++type);
			return getValue(type);
		}

		public static float[] prevMat() {
			type = wrapVal(--type);
			return getValue(type);
		}

		// Wrap values
		private static int wrapVal(int val) {
			if (val > ACHROMATOMALY)
				val = NORMAL;
			else if (val < NORMAL)
				val = ACHROMATOMALY;
			return val;
		}

		private static float[] getValue() {
			return getValue(type);
		}

		/**
		 * Returns the static array itself, so a caller that writes to it changes that mode for
		 * everyone. An unknown type falls through to the identity matrix.
		 */
		private static float[] getValue(int type) {
			float[] m = null;
			switch (type) {
			case PROTANOPIA:
				m = aPROTANOPIA;
				break;

			case PROTANOMALY:
				m = aPROTANOMALY;
				break;

			case DEUTERANOPIA:
				m = aDEUTERANOPIA;
				break;

			case DEUTERANOMALY:
				m = aDEUTERANOMALY;
				break;

			case TRITANOPIA:
				m = aTRITANOPIA;
				break;

			case TRITANOMALY:
				m = aTRITANOMALY;
				break;

			case ACHROMATOPSIA:
				m = aACHROMATOPSIA;
				break;

			case ACHROMATOMALY:
				m = aACHROMATOMALY;
				break;

			case NORMAL:
			default:
				m = aNORMAL;
				break;

			}
			return m;
		}

		private static String getName(int anoType) {
			int mtype = wrapVal(anoType);

			String cs;
			switch (mtype) {
			case PROTANOPIA:
				cs = mContext.getString(R.string.protanopia);
				break;
			case PROTANOMALY:
				cs = mContext.getString(R.string.protanomaly);
				break;
			case DEUTERANOPIA:
				cs = mContext.getString(R.string.deuteranopia);
				break;
			case DEUTERANOMALY:
				cs = mContext.getString(R.string.deuteranomaly);
				break;
			case TRITANOPIA:
				cs = mContext.getString(R.string.tritanopia);
				break;
			case TRITANOMALY:
				cs = mContext.getString(R.string.tritanomaly);
				break;
			case ACHROMATOPSIA:
				cs = mContext.getString(R.string.achromatopsia);
				break;
			case ACHROMATOMALY:
				cs = mContext.getString(R.string.achromatomaly);
				break;
			case NORMAL:
			default:
				cs = mContext.getString(R.string.normal);
				break;

			}
			return cs;
		}

		private static int clamp(int n) {
			if (n < 0)
				n = 0;
			else if (n >= 255)
				n = 255;

			return n;
		}

		// Convert/change pixel integer values base on color blindness matrix
		public static int convert(int rgbint, int type) {
			int R, G, B;
			int r, g, b;
			R = Color.red(rgbint);
			G = Color.green(rgbint);
			B = Color.blue(rgbint);

			float[] m;

			// get correct type
			switch (type) {

			case PROTANOPIA:
				m = aPROTANOPIA;
				break;

			case PROTANOMALY:
				m = aPROTANOMALY;
				break;

			case DEUTERANOPIA:
				m = aDEUTERANOPIA;
				break;

			case DEUTERANOMALY:
				m = aDEUTERANOMALY;
				break;

			case TRITANOPIA:
				m = aTRITANOPIA;
				break;

			case TRITANOMALY:
				m = aTRITANOMALY;
				break;

			case ACHROMATOPSIA:
				m = aACHROMATOPSIA;
				break;

			case ACHROMATOMALY:
				m = aACHROMATOMALY;
				break;

			case NORMAL:
			default:
				m = aNORMAL;
				break;
			}

			// The cast truncates. Pure red (255, 0, 0) under protanopia gives r = 144.585,
			// truncated to 144, g = 142.29, truncated to 142, and b = 0.
			r = (int) (R * m[0] + G * m[1] + B * m[2]);
			g = (int) (R * m[3] + G * m[4] + B * m[5]);
			b = (int) (R * m[6] + G * m[7] + B * m[8]);

			// result is always fully opaque
			return Color.argb(255, clamp(r), clamp(g), clamp(b));
		}

	}

}
