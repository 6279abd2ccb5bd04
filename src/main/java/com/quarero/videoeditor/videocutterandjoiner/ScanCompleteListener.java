/*
 * Scanner callback for the output file: it dismisses the activity's progress dialog and hands
 * screen switching to ReopenAfterScanRunnable.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ScanCompleteListener implements MediaScannerConnection.OnScanCompletedListener {

    final FfmpegResultListener listener;

    ScanCompleteListener(FfmpegResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        listener.activity.progressDialog.dismiss();
        // Posted through runOnUiThread because the scanner's callback isn't tied to the UI thread.
        listener.activity.runOnUiThread(new ReopenAfterScanRunnable(this));
    }
}
