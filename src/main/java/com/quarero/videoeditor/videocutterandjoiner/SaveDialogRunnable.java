package com.quarero.videoeditor.videocutterandjoiner;

/**
 * Hands off to activity.updateAudioProgress when posted.
 */
class SaveDialogRunnable implements Runnable {

    final VideoCutterActivity activity;

    SaveDialogRunnable(final VideoCutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateAudioProgress();
    }
}
