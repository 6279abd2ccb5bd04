/*
 * Refreshes the video's end and current time labels and the seek bar from the playback position,
 * then posts itself again 500 ms later. Once the position reaches or passes endTime, it pauses the
 * video and shows the play icon.
 */
package com.quarero.videoeditor.videocutterandjoiner;

class PlaybackProgressUpdater implements Runnable {

    final VideoCutterActivity activity;

    PlaybackProgressUpdater(final VideoCutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.maxDurationText.setText(activity.formatTime(activity.endTime));
        activity.minDurationText.setText(activity.formatTime(activity.videoView.getCurrentPosition()));
        activity.seekBar.setProgress(activity.videoView.getCurrentPosition());
        activity.seekHandler.postDelayed(this, 500);
        // An endTime of 0 skips the stop check, so playback is never paused here before an end is
        // known.
        if (activity.endTime != 0 && (activity.endTime == activity.videoView.getCurrentPosition() || activity.endTime < activity.videoView.getCurrentPosition())) {
            activity.videoView.pause();
            activity.playButton.setBackgroundResource(R.drawable.ic_play);
        }
    }
}
