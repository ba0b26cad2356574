// Stand-in for the StartApp ad SDK's entry point: it registers nothing and touches no network.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
	/**
	 * Every argument is ignored, whereas the SDK's init registers the app under these ids.
	 */
	public static void init(Context context, String developerId, String appId, boolean returnAds) {
	}
}
