package com.quarero.videoeditor.videocutterandjoiner;

import android.widget.SeekBar;

/**
 * Keeps the audio player, the stored start offset and the time label in step with the audio seek
 * bar.
 */
class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
	final Vide activity;

	SeekBarChangeListener(Vide activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// Only a drag by the user seeks and moves the start offset; progress set from code,
			// such as the timer's updates, just follows the player.
			if (fromUser) {
				activity.audioPlayer.seekTo(progress);
				activity.audioStartPosition = progress;
			}
			activity.audioCurrentDurationText.setText(this.activity.formatMillis(activity.audioPlayer.getCurrentPosition()));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Stops timed progress updates while the user drags, so the thumb is not pulled back.
		activity.audioHandler.removeCallbacks(this.activity.audioProgressRunnable);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		activity.scheduleVideoProgressUpdateAgain();
	}
}
