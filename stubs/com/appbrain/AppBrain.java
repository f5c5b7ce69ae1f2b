// Stand-in for the AppBrain ad service (stubs/): no network, no interstitial is ever shown.
package com.appbrain;

import android.content.Context;

public class AppBrain
{
	public static class Ads
	{
		public boolean showInterstitial(Context context)
		{
			return false;
		}
	}

	private static final Ads ADS = new Ads();

	public static void initApp(Context context)
	{
	}

	public static Ads getAds()
	{
		return ADS;
	}
}
