/*
 * Moves the merge notification to its finished state: it sets the success text, removes the
 * progress bar with setProgress(0, 0, false), and reposts it under the same id, replacing the
 * earlier one.
 */
package com.quarero.videoeditor.videocutterandjoiner;

class MergeNotificationRunnable implements Runnable {
	final MergeCallback callback;

	MergeNotificationRunnable(MergeCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.notificationBuilder
				.setContentText("Videos Merged Successfully")
				.setProgress(0, 0, false);
		callback.activity.notificationManager.notify(callback.activity.notificationId, callback.activity.notificationBuilder.build());
	}
}
