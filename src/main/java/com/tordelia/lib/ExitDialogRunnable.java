/*
 * Builds and shows the quit confirmation dialog, titled with the activity's app name and offering
 * confirm and return buttons.
 */
package com.tordelia.lib;

import android.app.AlertDialog;

class ExitDialogRunnable implements Runnable {
	public void run() {
		// Building and showing a dialog needs the UI thread, so onExit posts this runnable with
		// runOnUiThread.
		AlertDialog.Builder dialog = new AlertDialog.Builder(BaseGameActivity.mActivity);
		dialog.setTitle(BaseGameActivity.mActivity.getAppName())
		.setMessage("您确定退出游戏？")
		.setPositiveButton("确定", new ExitConfirmListener(this))
		.setNegativeButton("返回", new ExitCancelListener(this));
		dialog.create().show();
	}

}
