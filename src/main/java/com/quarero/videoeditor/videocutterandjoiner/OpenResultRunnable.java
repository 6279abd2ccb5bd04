/*
 * After a successful cut, it closes the progress dialog and finishes the folder chooser and video
 * select screens if they are still recorded as open. It then opens VideoListActivity2 and finishes
 * the editor.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.content.Intent;

class OpenResultRunnable implements Runnable {
	final ScanCompletedListener listener;

	OpenResultRunnable(ScanCompletedListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.callback.activity.progressDialog.dismiss();
		Intent resultIntent = new Intent(listener.callback.activity, VideoListActivity2.class);
		// Each static reference is checked for null before finish() is called.
		if (FolderChooserActivity.currentActivity != null) {
			FolderChooserActivity.currentActivity.finish();
		}
		if (VideoSelectActivity.currentActivity != null) {
			VideoSelectActivity.currentActivity.finish();
		}
		listener.callback.activity.startActivity(resultIntent);
		listener.callback.activity.finish();
	}
}
