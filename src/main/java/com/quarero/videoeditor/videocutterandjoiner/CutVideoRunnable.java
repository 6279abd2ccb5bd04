/*
 * Worker-thread job that cuts the chosen video range and combines it with the picked audio through
 * overlayHelper, reporting to a ProcessingCallback; the video range is passed as start and length,
 * the audio as start offset and remaining time.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.os.Looper;

import java.io.File;

class CutVideoRunnable implements Runnable {
	final Vide activity;

	CutVideoRunnable(Vide activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int durationMillis = this.activity.audioPlayer.getDuration();
		// Example: a 60000 ms track started at 15000 ms leaves 45000 ms of audio.
		int audioRemainingMillis = (durationMillis - this.activity.audioStartPosition);
		Looper.prepare();
		ProcessingCallback callback = (new com.quarero.videoeditor.videocutterandjoiner.ProcessingCallback(this.activity));
		// Unmuted audio uses mergeStreamsYuv and muted audio uses mergeStreams, with identical
		// arguments.
		if (!this.activity.audioMuted) {
			this.activity.overlayHelper.mergeStreamsYuv(new File(this.activity.videoPath), this.activity.selectedAudioPath, new File(this.activity.outputPath), callback, this.activity.formatMillisWithMs(this.activity.rangeStartMillis), this.activity.formatMillisWithMs(this.activity.endMillis - this.activity.rangeStartMillis), this.activity.formatMillisWithMs(this.activity.audioStartPosition), this.activity.formatMillisWithMs(audioRemainingMillis));
		} else {
			this.activity.overlayHelper.mergeStreams(new File(this.activity.videoPath), this.activity.selectedAudioPath, new File(this.activity.outputPath), callback, this.activity.formatMillisWithMs(this.activity.rangeStartMillis), this.activity.formatMillisWithMs(this.activity.endMillis - this.activity.rangeStartMillis), this.activity.formatMillisWithMs(this.activity.audioStartPosition), this.activity.formatMillisWithMs(audioRemainingMillis));
		}
		// loop() keeps this thread alive to handle queued messages and blocks until its looper
		// quits.
		Looper.loop();
	}
}
