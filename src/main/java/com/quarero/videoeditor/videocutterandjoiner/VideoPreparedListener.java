/*
 * Once the cutter's media player is prepared, it stores that player in the activity's
 * videoAudioPlayer field.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoCutterActivity activity;

    VideoPreparedListener(VideoCutterActivity activity) {
        this.activity = activity;
    }

    public void onPrepared(MediaPlayer mp) {
        activity.videoAudioPlayer = mp;
    }
}
