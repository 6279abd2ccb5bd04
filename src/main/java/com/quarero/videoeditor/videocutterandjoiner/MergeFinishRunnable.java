/*
 * Posted on the UI thread once the merged file is scanned; it calls navigateBack on the merge
 * activity.
 */
package com.quarero.videoeditor.videocutterandjoiner;

class MergeFinishRunnable implements Runnable {
	final MergeScanCompletedListener listener;

	MergeFinishRunnable(MergeScanCompletedListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.callback.activity.navigateBack();
	}
}
