/*
 * Sets the progress dialog's maximum to the selected span in whole seconds, truncated, and its
 * progress to currentTimeMs. For example, startTime 5,000 and endTime 65,500 give a maximum of 60.
 */
package com.quarero.videoeditor.videocutterandjoiner;

class MaxProgressUpdater implements Runnable {

    final VideoCutterActivity activity;

    MaxProgressUpdater(final VideoCutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int duration = activity.endTime - activity.startTime;
        int maxValue = duration / 1000;
        activity.progressDialog.setMax(maxValue);
        activity.progressDialog.setProgress(activity.currentTimeMs);
    }
}
