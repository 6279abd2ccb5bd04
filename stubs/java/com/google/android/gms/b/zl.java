// Plain stand-in for the logging service's thread factory: the one background thread, a daemon.
package com.google.android.gms.b;

import java.util.concurrent.ThreadFactory;

class zl implements ThreadFactory {
    final zj logger;

    zl(zj logger) {
        this.logger = logger;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "clearcut-logger");
        thread.setDaemon(true);
        return thread;
    }
}
