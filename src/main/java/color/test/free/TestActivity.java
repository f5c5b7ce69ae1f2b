/*
 * Runs a picture quiz. For each index it shows the drawable named image_<index> and labels three
 * buttons with that index's values from MainActivity.longOptions1 to longOptions3. A tap stores
 * the chosen value into MainActivity.numbers at that index, or -1 for the fourth button, then
 * advances. After the last slot it opens ResultActivity and finishes. The number of steps is
 * MainActivity.numbers.length, so each options array needs at least that many entries.
 */
package color.test.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

public class TestActivity extends Activity implements View.OnClickListener  {
	private ImageView image;
	/**
	 * Index of the image on screen, which is also the next slot of MainActivity.numbers to fill.
	 */
	private int imgNumber;
	private String name;
	private Button select1;
	private Button select2;
	private Button select3;
	private Button select4;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.test);
	    
	    imgNumber = 0;
	    image = (ImageView) findViewById(R.id.image);
	    select1 = (Button) findViewById(R.id.select1);
	    select2 = (Button) findViewById(R.id.select2);
	    select3 = (Button) findViewById(R.id.select3);
	    select4 = (Button) findViewById(R.id.select4);
	    
	    select1.setOnClickListener(this);
	    select2.setOnClickListener(this);
	    select3.setOnClickListener(this);
	    select4.setOnClickListener(this);
	 
	    displayNext();
	}
	
	public void nextTest(int enteredNumber)
	{
		MainActivity.numbers[imgNumber] = enteredNumber;
		imgNumber++;
		
		if (MainActivity.numbers.length == imgNumber)
		{	
			Intent resultsView = new Intent(this, ResultActivity.class);
			startActivity(resultsView);
			finish();
		}
		else
		{
			displayNext();			
		}
	}
	
	private void displayNext()
	{
		// The drawable is found by name at runtime, so for imgNumber 2 a drawable resource named
		// image_2 must exist in this package.
		name = "image_" + String.valueOf(imgNumber);
		image.setImageDrawable(getResources().getDrawable(
				(getResources().getIdentifier(name, "drawable", getPackageName()))));
		
		select1.setText(String.valueOf(MainActivity.longOptions1[imgNumber]));
		select2.setText(String.valueOf(MainActivity.longOptions2[imgNumber]));
		select3.setText(String.valueOf(MainActivity.longOptions3[imgNumber]));
	}
	
	@Override
	public void onClick(View v) {
    	// Taps that arrive after every slot is filled are dropped, because imgNumber then equals
    	// the array length and indexing with it would throw.
    	if (imgNumber < MainActivity.numbers.length)
    	{
	    	switch (v.getId()) {
		    	case R.id.select1:
	    			nextTest(MainActivity.longOptions1[imgNumber]);
		    		break;
		    		
		    	case R.id.select2:
	    			nextTest(MainActivity.longOptions2[imgNumber]);
		    		break;
		    		
		    	case R.id.select3:
	    			nextTest(MainActivity.longOptions3[imgNumber]);
		    		break;
		    		
		    	case R.id.select4:
	    			nextTest(-1);
		    		break;
	    	}
    	}
	}
}
