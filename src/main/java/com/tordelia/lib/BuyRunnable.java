/*
 * Starts an SDK purchase of the stored product code on the UI thread, with the outcome routed
 * through BuyCallback.
 */
package com.tordelia.lib;

import com.wiyun.api.WiyunSdk;

class BuyRunnable implements Runnable {
	private final String productCode;

	BuyRunnable(String code) {
		productCode = code;
	}

	@Override
	public void run() {
		WiyunSdk.buy(productCode, "", new BuyCallback(this));
	}
}
