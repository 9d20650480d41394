// Stand-in for the ad network SDK's listener interface, which no registry serves: the callbacks
// Open_Frame implements. The stand-in SDK never calls them.
package com.rmuig.wpszc107677;

import com.rmuig.wpszc107677.AdConfig.AdType;

public interface AdListener {

	enum ErrorType {
	}

	void onAdCached(AdType adType);

	void onAdExpanded();

	void onAdClosed();

	void onAdClicked();

	void onAdLoading();

	void onAdLoaded();

	void onError(ErrorType errorType, String message);
}
