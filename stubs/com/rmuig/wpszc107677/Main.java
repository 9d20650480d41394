// Stand-in for the ad network SDK's Main, which no registry serves: shows no ad.
package com.rmuig.wpszc107677;

import android.app.Activity;

import com.rmuig.wpszc107677.AdConfig.AdType;

public class Main {

	public Main(Activity activity, AdListener listener) {
	}

	public void startInterstitialAd(AdType adType, AdListener listener) {
	}

	public void showCachedAd(AdType adType, AdListener listener) {
	}
}
