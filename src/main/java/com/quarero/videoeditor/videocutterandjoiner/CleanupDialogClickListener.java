/*
 * Cancels a merge from its progress dialog: it closes the dialog, ends the running encoder process
 * if there is one, deletes the output file, and removes the temp directory that holds the numbered
 * segment files.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.content.DialogInterface;

class CleanupDialogClickListener implements DialogInterface.OnClickListener {
	final VideoMergeActivity activity;

	CleanupDialogClickListener(VideoMergeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.progressDialog.dismiss();
		if (this.activity.mergeEncoder.process != null) {
			this.activity.mergeEncoder.process.destroy();
		}
		if (this.activity.outputFile.exists()) {
			this.activity.outputFile.delete();
		}
		if (this.activity.tempDir.exists()) {
			VideoMergeActivity.deleteRecursively(activity.tempDir);
		}
	}
}
