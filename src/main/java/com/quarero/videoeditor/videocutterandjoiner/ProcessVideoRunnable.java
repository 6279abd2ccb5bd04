/*
 * Worker-thread job that cuts the video from startText for durationText into outputPath through
 * overlayHelper, reporting to a ProcessingCallback; the Looper keeps the thread running after the
 * call.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.os.Looper;

import java.io.File;

class ProcessVideoRunnable implements Runnable {
	final Vide activity;

	ProcessVideoRunnable(Vide activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Looper.prepare();
		ProcessingCallback callback = new ProcessingCallback(this.activity);
		this.activity.overlayHelper.cutSegment(new File(this.activity.videoPath), new File(this.activity.outputPath), callback, activity.startText, activity.durationText);
		Looper.loop();
	}
}
