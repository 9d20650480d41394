// Stand-in for the ad network SDK's AdView, which no registry serves: shows no ad.
package com.rmuig.wpszc107677;

public class AdView {

	public static void setAdListener(AdListener listener) {
	}
}
