/*
 * Holds the activity for the payment SDK. init must run before buy, which posts each purchase to
 * that activity's UI thread.
 */
package com.tordelia.lib;

import android.app.Activity;

import com.wiyun.api.WiyunSdk;

public class WiyunPayment {
	static Activity activity;

	public static void buy(String code) {
		activity.runOnUiThread(new BuyRunnable(code));
	}

	public static void init(Activity _activity) {
		activity = _activity;
		WiyunSdk.init(activity, "YOUR_APP_KEY",
				"YOUR_APP_SECRET", "1.0");
	}
}
