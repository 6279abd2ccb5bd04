/*
 * Runs cutCopy on the executing thread with the activity's start and duration texts, inside a
 * Looper that keeps running until quit.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.os.Looper;

import java.io.File;

class VideoJoinRunnable implements Runnable {
	final Vide activity;

	VideoJoinRunnable(Vide act) {
		activity=act;
	}

	public void run() {
		Looper.prepare();
		ProcessingCallback callback = new ProcessingCallback(activity);
			activity.overlayHelper.cutCopy(
					new File(activity.videoPath),
					new File(activity.outputPath), callback,
					activity.startText,activity.durationText);
		Looper.loop();

	}

}
