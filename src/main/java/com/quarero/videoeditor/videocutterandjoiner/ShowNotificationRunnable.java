/*
 * Moves the shared notification to its finished state: it sets the success text, removes the
 * progress bar with setProgress(0, 0, false), and reposts it under notificationId, replacing the
 * earlier one.
 */
package com.quarero.videoeditor.videocutterandjoiner;

class ShowNotificationRunnable implements Runnable {
	final ProcessingCallback callback;

	ShowNotificationRunnable(ProcessingCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {

		callback.activity.notificationBuilder
				.setContentText("Task successfully completed")
				.setProgress(0, 0, false);
		callback.activity.notificationManager.notify(callback.activity.notificationId, callback.activity.notificationBuilder.build());
	}
}
