/*
 * Dialog button handler that dismisses the dialog and then closes the main activity without
 * writing any preference.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.content.DialogInterface;

class CancelExitDialogListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	CancelExitDialogListener(MainActivity mainActivity) {
		this.activity=mainActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		this.activity.finish();
	}
}
