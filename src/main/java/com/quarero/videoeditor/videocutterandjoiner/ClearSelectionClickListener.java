/*
 * Removes the picked background audio: it hides the audio panel, shows the main layout, pauses any
 * playing audio and video, and empties the audio list.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.os.Build;
import android.view.View;

class ClearSelectionClickListener implements View.OnClickListener {
	final Vide activity;

	ClearSelectionClickListener(Vide activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.muteAudio = false;
		this.activity.audioLayout2.setVisibility(View.GONE);
		this.activity.linearLayout.setVisibility(View.VISIBLE);
		if (this.activity.audioPlayer != null && this.activity.audioPlayer.isPlaying()) {
			this.activity.audioPlayer.pause();
		}
		if (this.activity.videoView.isPlaying()) {
			this.activity.videoView.pause();
			this.activity.playButton.setBackground(this.activity.getResources().getDrawable(R.drawable.ic_play));
		}
		// The menu is rebuilt only when files were actually cleared, and audioTrimmed is reset
		// with them; invalidateOptionsMenu exists from API 11, hence the version check.
		if (this.activity.audioFiles.size() > 0) {
			this.activity.audioFiles.clear();
			this.activity.audioTrimmed = false;
			if (Build.VERSION.SDK_INT >= 11) {
				this.activity.invalidateOptionsMenu();
			}
		}
	}
}
