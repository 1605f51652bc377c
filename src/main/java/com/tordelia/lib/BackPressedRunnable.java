/*
 * Asks native code to handle a back press and, when it returns false, shows the exit confirmation.
 */
package com.tordelia.lib;

class BackPressedRunnable implements Runnable {
	final GameGLView gameView;

	BackPressedRunnable(GameGLView gameGLView) {
		gameView = gameGLView;
	}

	public void run() {
		if (!GameHandler.nativeOnBackPressed()) {
			BaseGameActivity.onExit();
		}
	}
}
