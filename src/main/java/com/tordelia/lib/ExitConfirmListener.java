/*
 * Handles the exit dialog's confirm button by killing the app's own process, which ends the game
 * at once.
 */
package com.tordelia.lib;

import android.content.DialogInterface;
import android.os.Process;

class ExitConfirmListener implements DialogInterface.OnClickListener {
	final ExitDialogRunnable dialog;

	ExitConfirmListener(ExitDialogRunnable exitDialog) {
		dialog = exitDialog;
	}

	public void onClick(DialogInterface dialog, int which) {
		Process.killProcess(Process.myPid());
	}
}
