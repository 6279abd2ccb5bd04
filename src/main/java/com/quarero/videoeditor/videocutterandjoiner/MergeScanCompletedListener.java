/*
 * Called when the media scanner has indexed the merged file: it closes the progress dialog and
 * posts MergeFinishRunnable to the UI thread, which calls navigateBack.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MergeScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
	final MergeCallback callback;

	MergeScanCompletedListener(MergeCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {

		callback.activity.progressDialog.dismiss();
		callback.activity.runOnUiThread(new MergeFinishRunnable(MergeScanCompletedListener.this));
	}
}
