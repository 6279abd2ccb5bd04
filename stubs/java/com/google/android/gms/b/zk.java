// Plain stand-in for the logging service's flush task; the stand-in has nothing buffered to flush.
package com.google.android.gms.b;

class zk implements Runnable {
    final zj logger;

    zk(zj logger) {
        this.logger = logger;
    }

    @Override
    public void run() {
    }
}
