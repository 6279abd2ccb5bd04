package com.quarero.videoeditor.videocutterandjoiner;

import android.os.Looper;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Converts one segment at a time to a numbered .ts file, then joins every file in the temp
 * directory.
 */
class MergeVideoRunnable implements Runnable {
	final VideoMergeActivity activity;

	MergeVideoRunnable(VideoMergeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Looper.prepare();
		MergeCallback callback = new MergeCallback(this.activity);
		if (this.activity.mergeAll) {
			// The numbered files of the temp directory are joined by number, the order they were picked in.
			File[] segments = this.activity.tempDir.listFiles();
			Arrays.sort(segments, Comparator.comparingInt(f -> Integer.parseInt(f.getName().replace(".ts", ""))));
			this.activity.mergeEncoder.concatFiles(segments, this.activity.outputFile.toString(), callback);
			// Cleared so that the next run converts segments instead of joining again.
			this.activity.mergeAll = false;
		} else {
			// Converts the current segment into a numbered .ts file in the temp directory
			String output = this.activity.tempDir.getAbsolutePath() + File.separator + String.valueOf(this.activity.currentIndex) + ".ts";
			this.activity.mergeEncoder.convertToTs(this.activity.inputPaths.get(this.activity.currentIndex), output, callback);
		}
		Looper.loop();
	}
}
