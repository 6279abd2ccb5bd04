/*
 * A Runnable whose only step is to call the activity's scheduleAudioProgressUpdate.
 */
package com.quarero.videoeditor.videocutterandjoiner;

class ReloadRunnable implements Runnable {
	final Vide activity;

	ReloadRunnable(Vide activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.scheduleAudioProgressUpdate();
	}
}
