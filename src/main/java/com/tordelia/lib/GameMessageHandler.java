package com.tordelia.lib;

import android.os.Handler;
import android.os.Message;

class GameMessageHandler extends Handler {
	final BaseGameActivity activity;

	GameMessageHandler(BaseGameActivity baseGameActivity) {
		activity = baseGameActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		int id = msg.what;
		String obj = (String) msg.obj;
		switch (id) {
		// message 1 asks for a purchase of the product code in obj
		case 1:
			WiyunPayment.buy(obj);
			break;
		default:
			activity.onGameMessage(id, obj);
		}
	}
}
