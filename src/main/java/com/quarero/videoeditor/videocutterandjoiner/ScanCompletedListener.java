/*
 * Runs when the media scanner has finished with the cut output: it closes the progress dialog,
 * then posts OpenResultRunnable to the UI thread to open VideoListActivity2.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
	final ProcessingCallback callback;

	ScanCompletedListener(ProcessingCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		callback.activity.progressDialog.dismiss();
		callback.activity.runOnUiThread(new OpenResultRunnable(ScanCompletedListener.this));
	}
}
