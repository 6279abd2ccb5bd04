/*
 * Handles the cancel button of the processing dialog: it closes the dialog, ends any running
 * external process, and deletes a partly written output file.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.content.DialogInterface;

import java.io.File;

class CancelProcessingClickListener implements DialogInterface.OnClickListener {
	final ProcessingTask task;

	CancelProcessingClickListener(ProcessingTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.task.activity.progressDialog.dismiss();
		// Skipped when no process has been stored on the helper.
		if (this.task.activity.overlayHelper.process != null) {
			this.task.activity.overlayHelper.process.destroy();
		}
		if (new File(this.task.activity.outputPath).exists()) {
			new File(this.task.activity.outputPath).delete();
		}
	}
}
