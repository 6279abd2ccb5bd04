/*
 * Moves the audio seek bar to the audio player's position every 100 ms by reposting itself on
 * audioHandler until it is removed.
 */
package com.quarero.videoeditor.videocutterandjoiner;

class PlaybackProgressRunnable implements Runnable {
	final Vide activity;

	PlaybackProgressRunnable(Vide activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int positionMillis = activity.audioPlayer.getCurrentPosition();
		activity.audioSeekBar.setProgress(positionMillis);
		activity.audioHandler.postDelayed(this, 100);
	}
}
