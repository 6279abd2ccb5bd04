package com.quarero.videoeditor.videocutterandjoiner;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays the audio files one after another and goes back to the first when the list runs out.
 */
class PlaylistCompletionListener implements MediaPlayer.OnCompletionListener {
	final Vide activity;

	PlaylistCompletionListener(Vide activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.audioIndex++;
		// Errors from setting the source or preparing are only printed; start is still called
		// afterwards.
		if (activity.audioIndex < activity.audioFiles.size()) {
			activity.audioPlayer.reset();

			try {
				activity.audioPlayer.setDataSource(activity.audioFiles.get(activity.audioIndex));
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				activity.audioPlayer.prepare();
			} catch (IOException e) {
				e.printStackTrace();
			}
			activity.audioPlayer.start();
		} else {
			// After the last file the index goes back to 0, the player is left paused, and
			// playback is toggled.
			activity.audioIndex = 0;
			activity.audioPlayer.reset();
			try {
				activity.audioPlayer.prepare();
			} catch (IOException e) {
				e.printStackTrace();
			}
			activity.audioPlayer.start();
			activity.audioPlayer.pause();
			activity.togglePlayback();
		}
	}
}
