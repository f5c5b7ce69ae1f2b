// Stand-in for the ad service's interstitial (stubs/): no network, no ad is ever ready, nothing is shown.
package com.google.ads;

import android.app.Activity;

public class InterstitialAd implements Ad
{
	public InterstitialAd(Activity activity, String adUnitId)
	{
	}

	public void loadAd(AdRequest request)
	{
	}

	public void setAdListener(AdListener adListener)
	{
	}

	public boolean isReady()
	{
		return false;
	}

	public void show()
	{
	}
}
