/*
 * Shows the short tryagain toast on the merge activity; MergeCallback posts it to the UI thread
 * when a step fails.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.widget.Toast;

class MergeFailureToastRunnable implements Runnable {
	final MergeCallback callback;

	MergeFailureToastRunnable(MergeCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		Toast.makeText(callback.activity, callback.activity.getResources().getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
	}
}
