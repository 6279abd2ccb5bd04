/*
 * Sizes the processing dialog in seconds from the length that will be encoded: the cut range when
 * audio is muted, otherwise the audio left after its start. For example, (60000 − 15000) / 1000
 * gives 45; integer division truncates.
 */
package com.quarero.videoeditor.videocutterandjoiner;

class SeekBarMaxRunnable implements Runnable {
	final Vide activity;

	SeekBarMaxRunnable(Vide activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.audioMuted) {
			int durationSeconds = (activity.endMillis - activity.rangeStartMillis) / 1000;
			activity.progressDialog.setMax(durationSeconds);
		} else {
			int durationSeconds = (activity.audioPlayer.getDuration() - activity.audioStartPosition) / 1000;
			activity.progressDialog.setMax(durationSeconds);
		}
		activity.progressDialog.setProgress(activity.elapsedSeconds);
	}
}
