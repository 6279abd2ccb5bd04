/*
 * Timer tick for video playback that repeats every 100 ms on uiHandler: it updates the position
 * text and seek bar, and pauses video and audio once the position reaches endMillis.
 */
package com.quarero.videoeditor.videocutterandjoiner;

class PlaybackPositionRunnable implements Runnable {
	final Vide activity;

	PlaybackPositionRunnable(Vide activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int positionMillis = activity.videoView.getCurrentPosition();
		activity.minDurationText.setText(this.activity.formatMillis(positionMillis));
		activity.videoSeekBar.setProgress(positionMillis);
		// The tick reposts itself before the end check, so it keeps running after a pause until
		// removeCallbacks stops it.
		activity.uiHandler.postDelayed(this, 100);
		// When endMillis is 0 the end check is skipped.
		if (this.activity.endMillis != 0) {
			if (this.activity.endMillis == activity.videoView.getCurrentPosition() || this.activity.endMillis < activity.videoView.getCurrentPosition()) {
				activity.videoView.pause();
				if (activity.audioPlayer != null && activity.audioPlayer.isPlaying()) {
					activity.audioPlayer.pause();
				}
			}
		}
	}
}
