/*
 * Runs a colour-arrangement test with sixteen colour units, each tied to a fixed point in a colour
 * plane and shown as a row of buttons. The first unit stays fixed as a reference and the other
 * fifteen start shuffled. Tapping a unit selects it and tapping another swaps the two; colorUnits
 * holds the current order and the buttons are only repainted. The result button scores the order
 * once: it turns the path through consecutive units' points into difference vectors, finds their
 * main axis and its spread, and picks a verdict string from thresholds; a second press closes the
 * activity.
 */
package color.test.free;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class SortActivity extends Activity implements OnClickListener {

	/**
	 * Holds either a point (x, y) or a difference (u, v), depending on the constructor; the other
	 * pair is zeroed.
	 */
	class Vector {
		float v, u;
		float x, y;

		/*
		 * Point in the color plane
		 */
		public Vector(float in_x, float in_y) {
			x = in_x;
			y = in_y;
			u = v = 0;
		}

		/*
		 * Difference vector from one point to the other
		 */
		public Vector(Vector from, Vector to) {
			u = to.x - from.x;
			v = to.y - from.y;
			x = y = 0;
		}
	}

	class ColorUnit {
		public int id;
		public int color;
		public Vector coord;

		public ColorUnit(int in_id, int in_color, Vector in_coord) {
			id = in_id;
			color = in_color;
			coord = in_coord;
		}
	}

	/**
	 * Sizes every array; button ids 0 to 15 double as indices into colorUnits and arrowGrid.
	 */
	private final int nbrColor = 16;
	private boolean selected = false;
	private int selectionId;

	ImageView arrowGrid[] = new ImageView[nbrColor];
	ImageButton colorGrid[] = new ImageButton[nbrColor];
	ColorUnit colorUnits[] = new ColorUnit[nbrColor];

	private double angle = 0;
	private String result = "";
	private boolean resultDisplayed = false;

	private double s_index, c_index;
	private double majorRadius, minorRadius, tes, majorAngle;

	TextView txtResult;
	TextView txtResultDetails;
	Button btnResult;

	@Override
	protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);

		Log.d("Sort view", "onCreate");

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_sort);
		
		// Array order is the on-screen order, so index 0 is the reference whose point starts the
		// path scored in computeResult.
		colorUnits[0] = new ColorUnit(0, 
				getApplicationContext().getResources().getColor(R.color.f_ref),
				new Vector(-21.54f, -38.39f));
		
		colorUnits[1] = new ColorUnit(1, 
				getApplicationContext().getResources().getColor(R.color.f_1),
				new Vector(-23.26f, -25.56f));
		
		colorUnits[2] = new ColorUnit(2, 
				getApplicationContext().getResources().getColor(R.color.f_2),
				new Vector(-22.41f, -15.53f));
		
		colorUnits[3] = new ColorUnit(3, 
				getApplicationContext().getResources().getColor(R.color.f_3),
				new Vector(-23.11f, -7.45f));
		
		colorUnits[4] = new ColorUnit(4, 
				getApplicationContext().getResources().getColor(R.color.f_4),
				new Vector(-22.45f, 1.1f));
		
		colorUnits[5] = new ColorUnit(5, 
				getApplicationContext().getResources().getColor(R.color.f_5),
				new Vector(-21.76f, 7.35f));
		
		colorUnits[6] = new ColorUnit(6, 
				getApplicationContext().getResources().getColor(R.color.f_6),
				new Vector(-14.08f, 18.74f));
		
		colorUnits[7] = new ColorUnit(7, 
				getApplicationContext().getResources().getColor(R.color.f_7),
				new Vector(-2.72f, 28.13f));
		
		colorUnits[8] = new ColorUnit(8, 
				getApplicationContext().getResources().getColor(R.color.f_8),
				new Vector(14.84f, 31.13f));
		
		colorUnits[9] = new ColorUnit(9, 
				getApplicationContext().getResources().getColor(R.color.f_9),
				new Vector(23.87f, 26.35f));
		
		colorUnits[10] = new ColorUnit(10, 
				getApplicationContext().getResources().getColor(R.color.f_10),
				new Vector(31.82f, 14.76f));
		
		colorUnits[11] = new ColorUnit(11, 
				getApplicationContext().getResources().getColor(R.color.f_11),
				new Vector(31.42f, 6.99f));
		
		colorUnits[12] = new ColorUnit(12, 
				getApplicationContext().getResources().getColor(R.color.f_12),
				new Vector(29.79f, 0.10f));
		
		colorUnits[13] = new ColorUnit(13, 
				getApplicationContext().getResources().getColor(R.color.f_13),
				new Vector(26.64f, -9.38f));
		
		colorUnits[14] = new ColorUnit(14, 
				getApplicationContext().getResources().getColor(R.color.f_14),
				new Vector(22.92f, -18.65f));
		
		colorUnits[15] = new ColorUnit(15, 
				getApplicationContext().getResources().getColor(R.color.f_15),
				new Vector(11.20f, -24.61f));

		// Shuffle all units except the reference at index 0
		Random rand = new Random();

		int n, index;
		ColorUnit tmp;
		// The index runs over 1..n, so position 0 never moves. For n = 15 the unit at 15 trades
		// places with a random one in 1..15, and the loop stops after n = 2.
		for (n = colorUnits.length - 1; n > 1; --n) {
			index = 1 + rand.nextInt(n);
			tmp = colorUnits[index];
			colorUnits[index] = colorUnits[n];
			colorUnits[n] = tmp;
		}

		final LinearLayout selectRow = (LinearLayout) findViewById(R.id.arrows);
		final LinearLayout colorRow = (LinearLayout) findViewById(R.id.colorUnit);
		
		final int width = getWidth(getApplication());
		final int height = getHeight(getApplication());
		
		LinearLayout.LayoutParams pa;
		LinearLayout.LayoutParams pc;

		for (int i = 0; i < nbrColor; ++i) {
			arrowGrid[i] = new ImageView(this);
			// Arrow ids start at 100 so they stay apart from the button ids 0 to 15.
			arrowGrid[i].setId(100 + i);
			arrowGrid[i].setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.arrow));
			arrowGrid[i].setScaleType(ScaleType.FIT_CENTER);
			selectRow.addView(arrowGrid[i]);
			pa = (LinearLayout.LayoutParams) arrowGrid[i].getLayoutParams();
			pa.setMargins(1, 1, 1, 1);
			// The row is split into seventeen columns; for example, a 1080-pixel-wide screen gives
			// 63-pixel arrows and buttons at least that wide.
			pa.width = width/(nbrColor+1);
			pa.height = width/(nbrColor+1);
			arrowGrid[i].setLayoutParams(pa);
			arrowGrid[i].setVisibility(View.INVISIBLE);

			colorGrid[i] = new ImageButton(this);
			colorGrid[i].setBackgroundColor(colorUnits[i].color);
			// The id is the array slot read back in onClick; the buttons never move, only their
			// colours change through recolor.
			colorGrid[i].setId(i);			
			colorGrid[i].setMinimumHeight(height/4);
			colorGrid[i].setMinimumWidth(width/(nbrColor+1));
			colorGrid[i].setOnClickListener(this);
			colorRow.addView(colorGrid[i]);
			pc = (LinearLayout.LayoutParams) colorGrid[i].getLayoutParams();
			pc.setMargins(1, 1, 1, 1);
			colorGrid[i].setLayoutParams(pc);
		}

		// The reference gets no listener and keeps its arrow, shown with the ref image, for the
		// whole test.
		colorGrid[0].setOnClickListener(null);
		arrowGrid[0].setVisibility(View.VISIBLE);
		arrowGrid[0].setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.ref));

		txtResult = (TextView) findViewById(R.id.sortResult);
		txtResultDetails = (TextView) findViewById(R.id.sortDetails);
		btnResult = (Button) findViewById(R.id.btnResult);
		btnResult.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The first press scores and relabels the button to back; the second press
				// finishes.
				if (resultDisplayed) {
					finish();
				} else {
					computeResult();
					
					resultDisplayed = true;
					btnResult.setText(getApplicationContext().getResources().getString(R.string.back));
				}
			}
		});

	}

	/*
	 * Repaint all units after their order changed
	 */
	private void recolor() {
		for (int i = 0; i < nbrColor; ++i) {
			colorGrid[i].setBackgroundColor(colorUnits[i].color);
		}
	}

	/*
	 * for disabling touch, when results are displayed
	 */
	private void deactivateTouch() {
		for (int i = 0; i < nbrColor; ++i) {
			colorGrid[i].setOnClickListener(null);
		}
	}

	@Override
	public void onClick(View v) {

		Log.d("Sort view", "Click id: " + v.getId());

		// The only arrow that can be visible on a clickable button is the current selection's, so
		// this branch is a tap on the unit already selected.
		if (arrowGrid[v.getId()].getVisibility() == View.VISIBLE && selected) {
			// unselect
			arrowGrid[v.getId()].setVisibility(View.INVISIBLE);
			selected = false;
		} else if (arrowGrid[v.getId()].getVisibility() == View.INVISIBLE
				&& selected) {
			// swap
			swap(selectionId, v.getId());
			// Hides the arrow of the earlier selection; the tapped unit's arrow was never shown.
			arrowGrid[selectionId].setVisibility(View.INVISIBLE);
			selected = false;
		} else {
			// select
			arrowGrid[v.getId()].setVisibility(View.VISIBLE);
			selected = true;
			selectionId = v.getId();
		}

	}

	private void swap(int id1, int id2) {
		ColorUnit tmp = colorUnits[id1];
		colorUnits[id1] = colorUnits[id2];
		colorUnits[id2] = tmp;

		// Button ids stay fixed, so every button is repainted from the swapped array.
		recolor();
	}

	private void computeResult() {
		// Listeners are removed first so the order cannot change after scoring.
		deactivateTouch();

		/**
		 * Create ArrayList of difference vectors between consecutive
		 * colorUnits positions
		 */
		ArrayList<Vector> vecs = new ArrayList<Vector>();
		// Fifteen vectors for sixteen units, following the order the user left.
		for (int i = 1; i < colorUnits.length; ++i) {
			vecs.add(new Vector(colorUnits[i - 1].coord, colorUnits[i].coord));
		}

		/**
		 * Derive the angle of major principal axis.
		 */
		double A = 0.0, B = 0.0;
		for (int i = 0; i < vecs.size(); ++i) {
			A += (2 * vecs.get(i).u) * (vecs.get(i).v); // 2u*v
			B += Math.pow(vecs.get(i).u, 2) - Math.pow(vecs.get(i).v, 2); // u^2 - v^2
		}
		// Math.atan returns values in (-π/2, π/2), so angle lies within ±π/4. B = 0 gives ±π/4,
		// and A = B = 0 gives NaN.
		angle = 0.5 * Math.atan(A / B);

		double dA = 0.0, dB = 0.0;
		double theta = angle;
		// theta2 is the axis perpendicular to theta, shifted towards the opposite sign; for
		// example, theta = 0.2 gives theta2 = 0.2 - 1.5708 = -1.3708.
		double theta2 = angle < 0 ? angle + (Math.PI / 2) : angle
				- (Math.PI / 2);
		for (int k = 0; k < vecs.size(); ++k) {
			// Each term is the part of (u, v) perpendicular to the axis, so dA measures spread
			// away from theta and dB measures spread away from theta2.
			dA += Math.pow(vecs.get(k).v * Math.cos(theta) - vecs.get(k).u
					* Math.sin(theta), 2);
			dB += Math.pow(vecs.get(k).v * Math.cos(theta2) - vecs.get(k).u
					* Math.sin(theta2), 2);
		}
		// Root mean square over the fifteen vectors.
		dA = Math.sqrt(dA / vecs.size());
		dB = Math.sqrt(dB / vecs.size());

		// The axis with less spread off it is the major one: a larger dA means the vectors lie
		// closer to theta2, so its angle, in degrees, becomes majorAngle.
		if (dA > dB) {
			majorRadius = dA;
			minorRadius = dB;
			majorAngle = 180 * theta2 / Math.PI;
		} else {
			majorRadius = dB;
			minorRadius = dA;
			majorAngle = 180 * theta / Math.PI;
		}

		//Transformation of the radiuses to indexes
		c_index = majorRadius / 9.23705d;
		// c_index is majorRadius over 9.23705: a majorRadius of 18.47 gives about 2.0, above 1.6,
		// so the angle decides the verdict, while any majorRadius up to about 14.78 passes. Only
		// c_index and majorAngle feed the checks below.
		s_index = majorRadius / minorRadius;
		tes = Math.sqrt(Math.pow(majorRadius, 2) + Math.pow(minorRadius, 2));

		//Evaluation of results using thresholds
		if (c_index <= 1.6d) {
			// Checks run in order. A low c_index passes. Otherwise a majorAngle of 0.7 degrees or
			// more gives protanomaly, below -65 gives tritanomaly, and anything in between, such
			// as -30, gives deuteranomaly.
			result = getApplicationContext().getResources().getString(R.string.sort_Ok);
		} else if (majorAngle >= 0.7d) {
			result = getApplicationContext().getResources().getString(R.string.sort_Nok);
			result += " ";
			result += getApplicationContext().getResources().getString(R.string.protanomaly);
		} else if (majorAngle < -65d) {
			result = getApplicationContext().getResources().getString(R.string.sort_Nok);		
			result += " ";
			result += getApplicationContext().getResources().getString(R.string.tritanomaly);
		} else {
			result = getApplicationContext().getResources().getString(R.string.sort_Nok);
			result += " ";
			result += getApplicationContext().getResources().getString(R.string.deuteranomaly);
		}

		txtResult.setText(result);
		
	}

	/**
	 * Pixel width of the default display, using Display.getSize on API 13 and later and the older
	 * getWidth before that.
	 */
	public static int getWidth(Context mContext){
	    int width=0;
	    WindowManager wm = (WindowManager) mContext
	            .getSystemService(Context.WINDOW_SERVICE);
	    Display display = wm.getDefaultDisplay();
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) { // Display.getSize is available from API 13
	        Point size = new Point();
	        display.getSize(size);
	        width = size.x;
	    } else {
	        width = display.getWidth();  // deprecated
	    }
	    return width;
	}
	
	/**
	 * Same lookup as getWidth, returning the height.
	 */
	public static int getHeight(Context mContext){
	    int height=0;
	    WindowManager wm = (WindowManager) mContext
	            .getSystemService(Context.WINDOW_SERVICE);
	    Display display = wm.getDefaultDisplay();
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) { // Display.getSize is available from API 13
	    	Point size = new Point();
	        display.getSize(size);
	        height = size.y;
	    } else { 
	        height = display.getHeight();
	    }
	    return height;
	}
}
