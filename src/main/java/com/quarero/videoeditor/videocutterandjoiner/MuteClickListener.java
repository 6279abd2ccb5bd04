/*
 * Toggles muteVideo from a button: muting pauses the separate audio player if it is playing,
 * silences videoAudioPlayer and turns the button red; unmuting sets both channels back to 0.75 and
 * the primary color but leaves the audio player paused.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.graphics.Color;
import android.view.View;

class MuteClickListener implements View.OnClickListener {
	final Vide activity;

	MuteClickListener(Vide act) {
		activity=act;
	}

	@Override
	public void onClick(View v) {

			if (!activity.muteVideo) {
				activity.muteVideo = true;
				if (activity.audioPlayer != null
						&& activity.audioPlayer.isPlaying()) {
					activity.audioPlayer.pause();
				}
				activity.saveButton.setText(activity.getResources()
						.getString(R.string.Mute));
				activity.videoAudioPlayer.setVolume(0, 0);
				activity.saveButton.setBackgroundColor(Color.RED);
			} else {
				activity.muteVideo = false;
				activity.saveButton.setText(R.string.Mute);
				activity.videoAudioPlayer.setVolume(0.75f, 0.75f);
				activity.saveButton.setBackgroundResource(R.color.colorPrimary);
			}
		}
	}
