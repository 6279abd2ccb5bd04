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
		// An error from setting the source or preparing is printed, and the player is not
		// started.
		if (activity.audioIndex < activity.audioFiles.size()) {
			activity.audioPlayer.reset();

			try {
				activity.audioPlayer.setDataSource(activity.audioFiles.get(activity.audioIndex));
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
			try {
				activity.audioPlayer.prepare();
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
			activity.audioPlayer.start();
		} else {
			// After the last file the index goes back to 0, the player is loaded with the first
			// file and left paused, and playback is toggled.
			activity.audioIndex = 0;
			activity.audioPlayer.reset();
			try {
				activity.audioPlayer.setDataSource(activity.audioFiles.get(0));
				activity.audioPlayer.prepare();
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
			activity.audioPlayer.start();
			activity.audioPlayer.pause();
			activity.togglePlayback();
		}
	}
}
