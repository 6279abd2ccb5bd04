package com.quarero.videoeditor.videocutterandjoiner;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ScanCompleteListener implements MediaScannerConnection.OnScanCompletedListener {

    final FfmpegResultListener trimTask;

    ScanCompleteListener(FfmpegResultListener trimTask) {
        this.trimTask = trimTask;
    }

    /**
     * The scanner calls back off the UI thread, so the screen switch is posted to it with
     * runOnUiThread.
     */
    @Override
    public void onScanCompleted(String path, Uri uri) {
        trimTask.activity.progressDialog.dismiss();
        trimTask.activity.runOnUiThread(new ReopenAfterScanRunnable(this));
    }
}
