// Stand-in for the StartApp ad SDK's interstitial: it shows and fetches nothing and only logs where
// an ad would appear.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
	// Built in a field initializer, before the activity has its context: only the object is kept.
	private final Context context;

	public StartAppAd(Context context) {
		this.context = context;
	}

	/**
	 * This logs even if loadAd was never called; the SDK shows an interstitial only once one has
	 * loaded.
	 */
	public void showAd() {
		Log.i("StartAppAd", "showAd " + context.getClass().getSimpleName());
	}

	public void loadAd() {
		Log.i("StartAppAd", "loadAd " + context.getClass().getSimpleName());
	}

	/**
	 * This method and the two below are empty, whereas the SDK's versions act on the ad as the
	 * activity pauses, resumes or handles back.
	 */
	public void onResume() {
	}

	public void onPause() {
	}

	public void onBackPressed() {
	}
}
