/*
 * Maps a dialog choice to audioOverlayOn: index 0 clears it, index 1 sets it, and any other index
 * leaves it unchanged.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.content.DialogInterface;

class ChoiceClickListener implements DialogInterface.OnClickListener {
	final Vide activity;

	ChoiceClickListener(Vide act) {
		activity=act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			activity.audioOverlayOn = false;
		} else if (which == 1) {
			activity.audioOverlayOn = true;
		}
	}
}
