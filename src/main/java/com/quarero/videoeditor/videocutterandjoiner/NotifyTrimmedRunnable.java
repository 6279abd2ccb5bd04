package com.quarero.videoeditor.videocutterandjoiner;

class NotifyTrimmedRunnable implements Runnable {

    final FfmpegResultListener trimTask;

    NotifyTrimmedRunnable(FfmpegResultListener trimTask) {
        this.trimTask = trimTask;
    }

    @Override
    public void run() {
        trimTask.activity.notificationBuilder
                .setContentText("Video Trimmed Successfully")
                .setProgress(0, 0, false);
        // defaultMode is the notification id. Posting with the same id replaces the progress
        // notification instead of adding a second one.
        trimTask.activity.notificationManager.notify(trimTask.activity.defaultMode, trimTask.activity.notificationBuilder.build());
    }
}
