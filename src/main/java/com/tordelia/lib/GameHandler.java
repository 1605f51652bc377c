/*
 * Static bridge between the native game and Java. Purchase results are queued onto the GL thread
 * for the native callbacks, and handleMessage passes id and text messages to the main-thread
 * handler. init must run first, because both paths use the stored view and handler.
 */
package com.tordelia.lib;

import android.os.Handler;
import android.os.Message;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class GameHandler {
	public static Cocos2dxGLSurfaceView mGLView;
	public static Handler mHandler;

	public static native void nativeBuySuccess(String productCode);
	public static native void nativeBuyFail(String productCode);
	public static native boolean nativeOnBackPressed();
	
	public static void onBuySuccess(final String productId) {
		mGLView.queueEvent(new BuySuccessRunnable(productId));
	}

	public static void onBuyFail(final String productId) {
		mGLView.queueEvent(new BuyFailRunnable(productId));
	}

	public static void init(Cocos2dxGLSurfaceView glView, Handler mainHandler) {
		mGLView = glView;
		mHandler = mainHandler;
	}

	public static void handleMessage(int msgId, String msg) {
		// Before init there is no handler, so the message is dropped.
		if (mHandler != null) {
			Message message = new Message();
			// GameMessageHandler treats what equal to 1 as a purchase request, with the product
			// code carried in obj.
			message.what = msgId;
			message.obj = msg;
			mHandler.sendMessage(message);
		}
	}

}
