package com.quarero.videoeditor.videocutterandjoiner;

class NotifyTrimmedRunnable implements Runnable {

    final FfmpegResultListener listener;

    NotifyTrimmedRunnable(FfmpegResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.notificationBuilder
                .setContentText("Video Trimmed Successfully")
                .setProgress(0, 0, false);
        // Posting with the same id replaces the progress notification instead of adding a second
        // one.
        listener.activity.notificationManager.notify(listener.activity.notificationId, listener.activity.notificationBuilder.build());
    }
}
