package com.quarero.videoeditor.videocutterandjoiner;

import android.os.Looper;

import java.io.File;

/**
 * Converts one segment at a time to a numbered .ts file, then joins every file in the temp
 * directory.
 */
class MergeVideoRunnable implements Runnable {
	final MergeActivity activity;

	MergeVideoRunnable(MergeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Looper.prepare();
		MergeCallback callback = new MergeCallback(this.activity);
		if (this.activity.mergeAll) {
			// The join uses whatever listFiles returns from the temp directory, in that order.
			this.activity.overlayHelper.concatenate(this.activity.tempDir.listFiles(), this.activity.outputFile.toString(), callback);
			// Cleared so that the next run converts segments instead of joining again.
			this.activity.mergeAll = false;
		} else {
			// Converts the current segment into a numbered .ts file in the temp directory
			String output = this.activity.tempDir.getAbsolutePath() + File.separator + String.valueOf(this.activity.currentIndex) + ".ts";
			this.activity.overlayHelper.convertToTs(this.activity.segmentPaths.get(this.activity.currentIndex), output, callback);
		}
		Looper.loop();
	}
}
