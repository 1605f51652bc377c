package com.tordelia.lib;

import com.wiyun.api.a_2;

class BuyRunnable implements Runnable {
	private final String productCode;

	BuyRunnable(String code) {
		productCode = code;
	}

	@Override
	public void run() {
		a_2.a(productCode, "", new BuyCallback(this));
	}
}
