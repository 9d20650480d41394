// Stand-in for the ad network SDK's AdConfig, which no registry serves: keeps only the calls
// Open_Frame makes and configures nothing.
package com.rmuig.wpszc107677;

public class AdConfig {

	public enum AdType {
		smartwall
	}

	public static void setAppId(int appId) {
	}

	public static void setApiKey(String apiKey) {
	}

	public static void setCachingEnabled(boolean enabled) {
	}

	public static void setPlacementId(int placementId) {
	}
}
