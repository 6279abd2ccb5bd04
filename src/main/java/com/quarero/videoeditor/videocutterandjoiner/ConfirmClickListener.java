/*
 * On confirmation, creates a new ProcessingTask for the activity, stores it in ffmpegTask, starts
 * it with an empty argument array, then closes the dialog.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
	final Vide activity;

	ConfirmClickListener(Vide act) {
		activity=act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.ffmpegTask = new ProcessingTask(activity);
		activity.ffmpegTask.execute(new String[0]);
		dialog.dismiss();
	}
}
