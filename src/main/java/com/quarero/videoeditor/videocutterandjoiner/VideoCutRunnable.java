/*
 * Runs the audio-replacement job on the executing thread: joinWithAudio when audioOverlayOn is
 * set, otherwise joinSegments. The span starts at rangeStartMillis and lasts endMillis minus
 * rangeStartMillis, so 5000 and 20000 give 15000 ms.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.os.Looper;

import java.io.File;

class VideoCutRunnable implements Runnable {
	final Vide activity;

	VideoCutRunnable(Vide act) {
		activity=act;
	}

	public void run() {
		int remaining = activity.audioPlayer.getDuration()
				- activity.audioStartPosition;
		// prepare throws if this thread already has a Looper, so the runnable needs a fresh
		// thread; loop keeps the thread serving messages until its looper is quit.
		Looper.prepare();
		ProcessingCallback callback = new ProcessingCallback(activity);
		if (activity.audioOverlayOn) {
			activity.overlayHelper.joinWithAudio(
					new File(activity.videoPath), activity.audioFiles,
					new File(activity.outputPath), callback,
					activity.formatMillisWithMs(activity.rangeStartMillis),
					activity.formatMillisWithMs(activity.endMillis
							- activity.rangeStartMillis));
		} else {
			activity.overlayHelper.joinSegments(
					new File(activity.videoPath), activity.audioFiles,
					new File(activity.outputPath), callback,
					activity.formatMillisWithMs(activity.rangeStartMillis),
					activity.formatMillisWithMs(activity.endMillis
							- activity.rangeStartMillis));	
		}
		Looper.loop();

	}

}
