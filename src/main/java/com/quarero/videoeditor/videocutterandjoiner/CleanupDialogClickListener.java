package com.quarero.videoeditor.videocutterandjoiner;

import android.content.DialogInterface;

/**
 * Handles cancelling a merge: stops the process, deletes the output, and removes the temp segment
 * files.
 */
class CleanupDialogClickListener implements DialogInterface.OnClickListener {
	final MergeActivity activity;

	CleanupDialogClickListener(MergeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.progressDialog.dismiss();
		if (this.activity.overlayHelper.process != null) {
			this.activity.overlayHelper.process.destroy();
		}
		if (this.activity.outputFile.exists()) {
			this.activity.outputFile.delete();
		}
		if (this.activity.tempDir.exists()) {
			MergeActivity.deleteDirectory(activity.tempDir);
		}
	}
}
