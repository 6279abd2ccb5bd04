/*
 * When the video ends, the play icon is shown again, any background audio player is paused, and
 * audioWasPlaying is set to true.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final Vide activity;

	PlaybackCompletionListener(Vide activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		this.activity.playButton.setBackgroundResource(R.drawable.ic_play);
		if (this.activity.audioPlayer != null) {
			this.activity.audioPlayer.pause();
		}
		// The flag is set even when no audio player exists.
		this.activity.audioWasPlaying = true;
	}
}
