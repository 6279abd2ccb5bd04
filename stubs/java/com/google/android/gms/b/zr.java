// Plain stand-in for the pending result of one logged event.
package com.google.android.gms.b;

import com.google.android.gms.clearcut.LogEventParcelable;
import com.google.android.gms.common.api.u;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class zr implements u {
    final LogEventParcelable a;
    private final CountDownLatch done = new CountDownLatch(1);
    private final List<zo> listeners = new ArrayList<>();

    zr(LogEventParcelable event) {
        a = event;
    }

    /** Tells the listener when the result completes. */
    public synchronized void a(zo listener) {
        listeners.add(listener);
    }

    /** Completes the result. */
    synchronized void b() {
        done.countDown();
        for (zo listener : listeners) {
            listener.a(this);
        }
    }

    @Override
    public boolean a(long timeoutMs) throws InterruptedException {
        return done.await(timeoutMs, TimeUnit.MILLISECONDS);
    }
}
