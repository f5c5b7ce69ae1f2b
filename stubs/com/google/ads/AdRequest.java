// Stand-in for the ad service's request (stubs/): it carries nothing, since no ad is ever fetched.
package com.google.ads;

public class AdRequest
{
	public enum ErrorCode
	{
	}

	public void addTestDevice(String device)
	{
	}
}
