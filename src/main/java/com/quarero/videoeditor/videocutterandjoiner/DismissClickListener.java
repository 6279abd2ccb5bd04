/*
 * Closes the dialog for whichever button was pressed; the choice index is ignored.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final Vide activity;

	DismissClickListener(Vide act) {
		activity=act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
