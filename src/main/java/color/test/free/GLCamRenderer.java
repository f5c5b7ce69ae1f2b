/*
 * Draws the live camera preview as a full-screen quad through a 3x3 colour matrix, and can save
 * one drawn frame as a JPEG. onSurfaceCreated builds the shader program and an external texture,
 * then opens the camera and points its preview at a SurfaceTexture on that texture. Each new
 * camera frame calls onFrameAvailable, which requests a render, and onDrawFrame latches the frame
 * and draws it. setMatrix, toggleSplit and savePix only write volatile fields and request a
 * render, so a later onDrawFrame on the GL thread picks the change up. onSurfaceChanged must have
 * run before a save, since saveFrame reads back the size it records.
 */
package color.test.free;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/*
 *  Renderer of the camera view
 *
 *  Shows the camera preview through the current colour blindness matrix,
 *  optionally with the left half left as it is, and saves a drawn frame on request
 */
public class GLCamRenderer implements GLSurfaceView.Renderer,
		SurfaceTexture.OnFrameAvailableListener {

	/**
	 * Positions pass through unchanged, while texture coordinates go through the transform the
	 * SurfaceTexture reports for the current frame.
	 */
	private static final String VERTEX_SHADER = "attribute vec2 aPos;\n"
			+ "attribute vec2 aTex;\n"
			+ "uniform mat4 uTexMatrix;\n"
			+ "varying vec2 vTex;\n"
			+ "void main() {\n"
			+ "  vTex = (uTexMatrix * vec4(aTex, 0.0, 1.0)).xy;\n"
			+ "  gl_Position = vec4(aPos, 0.0, 1.0);\n"
			+ "}\n";

	/**
	 * The matrix is uploaded row-major as GL reads it column-major, so rgb * uMatrix applies the
	 * rows as BlindnessValue holds them. Fragments left of uSplit keep their colour.
	 */
	private static final String FRAGMENT_SHADER = "#extension GL_OES_EGL_image_external : require\n"
			+ "precision mediump float;\n"
			+ "uniform samplerExternalOES sTex;\n"
			+ "uniform mat3 uMatrix;\n"
			+ "uniform float uSplit;\n"
			+ "varying vec2 vTex;\n"
			+ "void main() {\n"
			+ "  vec4 c = texture2D(sTex, vTex);\n"
			+ "  if (gl_FragCoord.x >= uSplit)\n"
			+ "    c.rgb = c.rgb * uMatrix;\n"
			+ "  gl_FragColor = c;\n"
			+ "}\n";

	// Full screen quad as a triangle strip
	private static final float[] POSITIONS = { -1, -1, 1, -1, -1, 1, 1, 1 };
	/**
	 * Same corner order as POSITIONS, so texture (0,0) sits on the bottom-left vertex before
	 * uTexMatrix is applied.
	 */
	private static final float[] TEXCOORDS = { 0, 0, 1, 0, 0, 1, 1, 1 };

	private final CameraGLView mView;
	/**
	 * Direct buffers in native byte order, as glVertexAttribPointer reads the memory outside the
	 * Java heap.
	 */
	private final FloatBuffer mPositions = floatBuffer(POSITIONS);
	private final FloatBuffer mTexCoords = floatBuffer(TEXCOORDS);
	/**
	 * Refilled from getTransformMatrix on each draw while a SurfaceTexture exists.
	 */
	private final float[] mTexMatrix = new float[16];

	/**
	 * Package-visible so tests can check the preview; null before onSurfaceCreated, after close,
	 * or when Camera.open found no camera.
	 */
	Camera mCamera;
	private SurfaceTexture mSurface;
	private int mTexture, mProgram;
	private int muTexMatrix, muMatrix, muSplit, maPos, maTex;
	private int mWidth, mHeight;

	/**
	 * Nine floats read by glUniformMatrix3fv; setMatrix replaces the reference, and the next draw
	 * uploads whatever array it then points at.
	 */
	private volatile float[] mMatrix = CameraGLView.BlindnessValue.aNORMAL;
	/**
	 * Used only to build the saved file name.
	 */
	private volatile String mName = "";
	/**
	 * Set by savePix and cleared in onDrawFrame before saveFrame runs, so several requests made
	 * before one draw yield a single picture.
	 */
	private volatile boolean mSave = false;

	/**
	 * True while the left half of the picture is shown without the matrix.
	 */
	public volatile boolean bsplit = false;

	public GLCamRenderer(CameraGLView view, Context context) {
		mView = view;
	}

	/**
	 * Rewinds to 0 after put, because put advances the position and GL reads from the current one;
	 * eight floats take 32 bytes.
	 */
	private static FloatBuffer floatBuffer(float[] values) {
		FloatBuffer fb = ByteBuffer.allocateDirect(values.length * 4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		fb.put(values).position(0);
		return fb;
	}

	public void setMatrix(float[] matrix, String name) {
		mMatrix = matrix;
		mName = name;
		mView.requestRender();
	}

	public void toggleSplit() {
		bsplit = !bsplit;
		mView.requestRender();
	}

	/**
	 * The next drawn frame is read back and saved as a picture.
	 */
	public void savePix() {
		mSave = true;
		mView.requestRender();
	}

	/**
	 * Stops the preview and releases the camera; the next onSurfaceCreated opens it again.
	 */
	public void close() {
		if (mCamera != null) {
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
		// Without a SurfaceTexture, onDrawFrame skips updateTexImage until onSurfaceCreated makes
		// a new one.
		if (mSurface != null) {
			mSurface.release();
			mSurface = null;
		}
	}

	@Override
	public void onSurfaceCreated(GL10 unused, EGLConfig config) {
		int[] tex = new int[1];
		// A SurfaceTexture writes camera frames only into a GL_TEXTURE_EXTERNAL_OES texture, so
		// the texture is bound to that target, not GL_TEXTURE_2D.
		GLES20.glGenTextures(1, tex, 0);
		mTexture = tex[0];
		GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mTexture);
		GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
				GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
				GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

		mProgram = GLES20.glCreateProgram();
		GLES20.glAttachShader(mProgram, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
		GLES20.glAttachShader(mProgram, loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
		GLES20.glLinkProgram(mProgram);
		// Looked up once after linking and reused each frame; they belong to this program, so a
		// new context rebuilds them here.
		muTexMatrix = GLES20.glGetUniformLocation(mProgram, "uTexMatrix");
		muMatrix = GLES20.glGetUniformLocation(mProgram, "uMatrix");
		muSplit = GLES20.glGetUniformLocation(mProgram, "uSplit");
		maPos = GLES20.glGetAttribLocation(mProgram, "aPos");
		maTex = GLES20.glGetAttribLocation(mProgram, "aTex");

		// Releases any camera and SurfaceTexture left from an earlier surface, so the camera can
		// be opened again on the new texture.
		close();
		mSurface = new SurfaceTexture(mTexture);
		mSurface.setOnFrameAvailableListener(this);
		mCamera = Camera.open();
		if (mCamera == null)
			return; // no back-facing camera
		try {
			mCamera.setPreviewTexture(mSurface);
		} catch (IOException e) {
			Log.e("GLCamRenderer", "setPreviewTexture", e);
		}
		mCamera.startPreview();
	}

	private static int loadShader(int type, String source) {
		int shader = GLES20.glCreateShader(type);
		GLES20.glShaderSource(shader, source);
		GLES20.glCompileShader(shader);
		return shader;
	}

	@Override
	public void onSurfaceChanged(GL10 unused, int width, int height) {
		mWidth = width;
		mHeight = height;
		// saveFrame reads back exactly mWidth by mHeight pixels, and the split line is half of
		// mWidth.
		GLES20.glViewport(0, 0, width, height);
	}

	@Override
	public void onFrameAvailable(SurfaceTexture surfaceTexture) {
		mView.requestRender();
	}

	@Override
	public void onDrawFrame(GL10 unused) {
		// updateTexImage needs the GL context current, which holds inside onDrawFrame; it latches
		// the newest camera frame into mTexture.
		if (mSurface != null) {
			mSurface.updateTexImage();
			mSurface.getTransformMatrix(mTexMatrix);
		}

		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		GLES20.glUseProgram(mProgram);
		GLES20.glUniformMatrix4fv(muTexMatrix, 1, false, mTexMatrix, 0);
		GLES20.glUniformMatrix3fv(muMatrix, 1, false, mMatrix, 0);
		// Fragments whose gl_FragCoord.x is below uSplit keep their colour: at width 1080 the
		// split is 540, leaving pixels 0 to 539 as they are; 0 filters all, since every centre is
		// at least 0.5.
		GLES20.glUniform1f(muSplit, bsplit ? mWidth / 2f : 0f);

		GLES20.glEnableVertexAttribArray(maPos);
		GLES20.glVertexAttribPointer(maPos, 2, GLES20.GL_FLOAT, false, 0, mPositions);
		GLES20.glEnableVertexAttribArray(maTex);
		GLES20.glVertexAttribPointer(maTex, 2, GLES20.GL_FLOAT, false, 0, mTexCoords);
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mTexture);
		// Four vertices as a triangle strip make two triangles covering the whole viewport.
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

		// Read back right after drawing, while the frame buffer still holds the filtered picture.
		if (mSave) {
			mSave = false;
			saveFrame();
		}
	}

	/*
	 * Reads the drawn frame back and writes it as a JPEG picture named after the mode
	 */
	private void saveFrame() {
		// Four bytes per pixel: an 8 by 6 surface needs 192 bytes, which copyPixelsFromBuffer
		// copies into the ARGB_8888 bitmap, whose bytes also run R, G, B, A.
		ByteBuffer pixels = ByteBuffer.allocateDirect(mWidth * mHeight * 4)
				.order(ByteOrder.nativeOrder());
		GLES20.glReadPixels(0, 0, mWidth, mHeight, GLES20.GL_RGBA,
				GLES20.GL_UNSIGNED_BYTE, pixels);
		Bitmap bmp = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
		bmp.copyPixelsFromBuffer(pixels);
		// GL rows run bottom to top
		android.graphics.Matrix flip = new android.graphics.Matrix();
		// Mirrors vertically; createBitmap applies it so the JPEG rows run top to bottom.
		flip.preScale(1, -1);
		bmp = Bitmap.createBitmap(bmp, 0, 0, mWidth, mHeight, flip, false);

		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// If the folder still can't be written, FileOutputStream throws and the catch below logs
		// it.
		dir.mkdirs();
		// A mode named "Protanopia" gives colortest_protanopia_ plus the current milliseconds, so
		// successive captures get distinct names.
		File file = new File(dir, "colortest_" + mName.toLowerCase().replace(' ', '_')
				+ "_" + System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			Log.d("GLCamRenderer", "Saved " + file);
		} catch (IOException e) {
			Log.e("GLCamRenderer", "savePix", e);
		}
	}
}
