/*
 * Reports a successful purchase of productId to native code; GameHandler.onBuySuccess queues it on
 * the GL thread.
 */
package com.tordelia.lib;

class BuySuccessRunnable implements Runnable {
	private final String productId;

	BuySuccessRunnable(String productId) {
		this.productId = productId;
	}

	public void run() {
		GameHandler.nativeBuySuccess(productId);
	}
}
