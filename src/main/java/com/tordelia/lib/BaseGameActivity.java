/*
 * Base activity that loads the native game library, keeps itself in a static field, starts the
 * payment SDK and installs the custom GL view. That view and a message handler go to GameHandler,
 * which carries native messages and purchase results between threads.
 */
package com.tordelia.lib;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class BaseGameActivity extends Cocos2dxActivity {
	public static BaseGameActivity mActivity;

	static {
		System.loadLibrary("game");
	}
	
	protected void onGameMessage(int msgId, String msg) {
	}

	protected String getAppName() {
		return "SmallGame";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The exit dialog reads this field, so onExit needs onCreate to have run first.
		mActivity = this;
		WiyunPayment.init(this);
	}

	public static void onExit() {
		mActivity.runOnUiThread(new ExitDialogRunnable());
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		final Cocos2dxGLSurfaceView glSurfaceView = new GameGLView(this);
		// Both view and handler must be set before GameHandler can queue purchase results or
		// forward messages.
		GameHandler.init(glSurfaceView, new GameMessageHandler(this));
		return glSurfaceView;
	}
}
