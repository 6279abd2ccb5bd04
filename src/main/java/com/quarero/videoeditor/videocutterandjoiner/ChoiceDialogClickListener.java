/*
 * Maps a choice dialog's selection onto the activity's audioMuted flag: item 0 sets it, item 1
 * clears it, and any other index leaves it as it was.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.content.DialogInterface;

class ChoiceDialogClickListener implements DialogInterface.OnClickListener {
	final Vide activity;

	ChoiceDialogClickListener(Vide activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			activity.audioMuted = true;
		} else if (which == 1) {
			activity.audioMuted = false;
		}
	}
}
