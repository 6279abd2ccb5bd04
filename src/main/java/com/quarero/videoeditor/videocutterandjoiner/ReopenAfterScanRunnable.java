/*
 * Run on the UI thread after a media scan ends. It finishes the folder picker and the first video
 * list screen if they are open, finishes the current activity, and starts VideoListActivity2.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.content.Intent;

class ReopenAfterScanRunnable implements Runnable {

    final ScanCompleteListener scanListener;

    ReopenAfterScanRunnable(ScanCompleteListener scanListener) {
        this.scanListener = scanListener;
    }

    @Override
    public void run() {
        // Built from the current activity before finish, which is called below.
        Intent videoListActivityIntent = new Intent(scanListener.listener.activity, VideoListActivity2.class);
        if (FolderPickerActivity.currentActivity != null) {
            FolderPickerActivity.currentActivity.finish();
        }
        if (VideoListActivity.instance != null) {
            VideoListActivity.instance.finish();
        }
        scanListener.listener.activity.finish();
        scanListener.listener.activity.startActivity(videoListActivityIntent);
    }
}
