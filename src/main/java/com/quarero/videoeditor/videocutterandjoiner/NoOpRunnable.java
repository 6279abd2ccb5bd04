/*
 * A Runnable whose run() is empty; posting it to the UI thread has no effect.
 */
package com.quarero.videoeditor.videocutterandjoiner;

class NoOpRunnable implements Runnable {
	final ProcessingCallback callback;

	NoOpRunnable(ProcessingCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
	}
}
