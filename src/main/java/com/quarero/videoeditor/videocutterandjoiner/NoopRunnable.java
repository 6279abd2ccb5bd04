package com.quarero.videoeditor.videocutterandjoiner;

class NoopRunnable  implements Runnable {

    final FfmpegResultListener trimTask;

    NoopRunnable(FfmpegResultListener trimTask) {
        this.trimTask = trimTask;
    }

    /**
     * The body is empty, so running this changes no state.
     */
    @Override
    public void run() {

    }
}
