/*
 * Runnable that keeps an FfmpegResultListener but does nothing when run.
 */
package com.quarero.videoeditor.videocutterandjoiner;

class NoopRunnable  implements Runnable {

    final FfmpegResultListener listener;

    NoopRunnable(FfmpegResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {

    }
}
