/*
 * Runs when the cutter's video reaches its end. It resets the play button to the play icon, pauses
 * the separate audio player if one exists and sets seekPending on the activity.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoCutterActivity activity;

    VideoCompletionListener(VideoCutterActivity activity) {
        this.activity = activity;
    }

    public void onCompletion(MediaPlayer mp) {
        activity.playButton.setBackgroundResource(R.drawable.ic_play);
        if (activity.audioPlayer != null) {
            activity.audioPlayer.pause();
        }
        activity.seekPending = true;
    }
}
