/*
 * Wraps the activity's updateAudioProgress in a Runnable so that a handler or thread can schedule
 * it.
 */
package com.quarero.videoeditor.videocutterandjoiner;

class AudioProgressRunnable implements Runnable {

    final VideoCutterActivity activity;

    AudioProgressRunnable(final VideoCutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateAudioProgress();
    }
}
