// Plain stand-in for the logging service's count of events logged and not yet complete.
package com.google.android.gms.b;

import java.util.concurrent.atomic.AtomicInteger;

public class zu {
    private final AtomicInteger pending = new AtomicInteger();

    /** One more event pending. */
    public int a() {
        return pending.incrementAndGet();
    }

    /** One event complete. */
    public int b() {
        return pending.decrementAndGet();
    }
}
