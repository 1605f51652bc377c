/*
 * Reports a failed purchase of productId to native code; GameHandler.onBuyFail queues it on the GL
 * thread.
 */
package com.tordelia.lib;

class BuyFailRunnable implements Runnable {
	private final String productId;

	BuyFailRunnable(String productId) {
		this.productId = productId;
	}

	public void run() {
		GameHandler.nativeBuyFail(productId);
	}
}
