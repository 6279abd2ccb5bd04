/*
 * Closes the dialog and does nothing else; the stored activity is not used by onClick.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
	final Vide activity;

	DismissDialogClickListener(Vide activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
