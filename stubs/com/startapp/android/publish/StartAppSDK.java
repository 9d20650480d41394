// Stand-in for the StartApp SDK's entry point, which no registry serves: starts nothing.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

	public static void init(Context context, String appId, boolean returnAds) {
	}
}
