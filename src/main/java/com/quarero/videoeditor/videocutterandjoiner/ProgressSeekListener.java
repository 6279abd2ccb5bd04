/*
 * Links the audio seek bar to the audio player. Every progress change seeks the player, records
 * audioSeekPos and shows the player's time. Touching the bar removes the pending playbackRunnable,
 * and releasing it calls scheduleSeekUpdate to resume updates.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.widget.SeekBar;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

    final VideoCutterActivity activity;

    ProgressSeekListener(final VideoCutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.audioPlayer.seekTo(progress);
        activity.audioSeekPos = progress;
        activity.audioCurrentDurationText.setText(activity.formatTime(activity.audioPlayer.getCurrentPosition()));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.audioHandler.removeCallbacks(activity.playbackRunnable);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.scheduleSeekUpdate();
    }
}
