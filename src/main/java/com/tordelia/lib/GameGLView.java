/*
 * GL view that sends the back key to native code on the GL thread and passes every other key to
 * the base view.
 */
package com.tordelia.lib;

import android.content.Context;
import android.view.KeyEvent;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

class GameGLView extends Cocos2dxGLSurfaceView {

	public GameGLView(Context context) {
		super(context);
	}
	
	public boolean onKeyDown(final int keyCode, final KeyEvent keyEvent) {
		boolean consumed = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is reported as handled at once, and native code decides later on the GL thread
			// whether to exit.
			queueEvent(new BackPressedRunnable(this));
		} else {
			consumed = super.onKeyDown(keyCode, keyEvent);
		}
		return consumed;
	}
}
