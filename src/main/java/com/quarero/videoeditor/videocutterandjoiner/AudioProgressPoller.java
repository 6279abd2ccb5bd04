/*
 * Keeps an audio seek bar in step with playback. Each run copies the player's current position to
 * the bar and then posts itself again 100 ms later.
 */
package com.quarero.videoeditor.videocutterandjoiner;

class AudioProgressPoller implements Runnable {

    final VideoCutterActivity activity;

    AudioProgressPoller(final VideoCutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int playPosition = activity.audioPlayer.getCurrentPosition();
        activity.audioSeekBar.setProgress(playPosition);
        activity.audioHandler.postDelayed(this, 100);
    }
}
