/*
 * Runs one segment cut on the thread that calls run. It prepares a Looper first, which is needed
 * before any Handler can be made on this thread. It then starts cutSegment from the working video
 * copy to the output path, using the start and duration labels, and finally enters Looper.loop,
 * which keeps the thread processing its message queue.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.os.Looper;

import java.io.File;

class FfmpegTaskRunnable implements Runnable {

    final VideoCutterActivity activity;

    FfmpegTaskRunnable(final VideoCutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Looper.prepare();
        FfmpegCallback ffmpegListener = new FfmpegResultListener(activity);
        activity.helper.cutSegment(new File(activity.videoPathCopy), new File(activity.outputPath), ffmpegListener,activity.startTimeLabel,activity.durationLabel);
        Looper.loop();
    }
}
