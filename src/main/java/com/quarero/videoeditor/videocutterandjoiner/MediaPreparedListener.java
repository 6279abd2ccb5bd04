/*
 * Stores the prepared player on the activity as videoAudioPlayer; nothing is started here.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.media.MediaPlayer;

class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
	final Vide activity;

	MediaPreparedListener(Vide activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		activity.videoAudioPlayer = player;

	}
}
