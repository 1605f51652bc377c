/*
 * Handles the exit dialog's return button and does nothing, so the dialog closes and play goes on.
 */
package com.tordelia.lib;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnClickListener {
	final ExitDialogRunnable dialog;

	ExitCancelListener(ExitDialogRunnable exitDialog) {
		dialog = exitDialog;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
