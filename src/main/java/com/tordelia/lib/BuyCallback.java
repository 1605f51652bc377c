/*
 * Forwards the payment SDK's purchase outcome to GameHandler: a reports success and b reports
 * failure, and each is queued to native code.
 */
package com.tordelia.lib;

import com.wiyun.api.BuyResultListener;

class BuyCallback implements BuyResultListener {
	final BuyRunnable task;

	BuyCallback(BuyRunnable buyRunnable) {
		task = buyRunnable;
	}

	public void a(String productId) {
		GameHandler.onBuySuccess(productId);
	}

	public void b(String productId) {
		GameHandler.onBuyFail(productId);
	}
}
