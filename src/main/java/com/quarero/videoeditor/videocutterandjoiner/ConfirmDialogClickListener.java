/*
 * Confirming starts a new ProcessingTask, keeps it on the activity, then closes the dialog; a
 * fresh task is needed each time because an AsyncTask can execute only once.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.content.DialogInterface;

class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
	final Vide activity;

	ConfirmDialogClickListener(Vide activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.ffmpegTask = new ProcessingTask(activity);
		activity.ffmpegTask.execute();
		dialog.dismiss();
	}
}
