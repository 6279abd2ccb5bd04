/*
 * Updates the merge progress dialog: the maximum is the total duration in seconds and the position
 * is the seconds processed, for example 30 of 120.
 */
package com.quarero.videoeditor.videocutterandjoiner;

class DialogProgressRunnable implements Runnable {
	final VideoMergeActivity activity;

	DialogProgressRunnable(VideoMergeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.progressDialog.setMax(this.activity.totalDurationSeconds);
		this.activity.progressDialog.setProgress(this.activity.processedSeconds);
	}
}
