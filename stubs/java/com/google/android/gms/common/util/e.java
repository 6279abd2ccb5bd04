// Plain stand-in for the logging service's default clock: the system time.
package com.google.android.gms.common.util;

public class e implements c {
    @Override
    public long a() {
        return System.currentTimeMillis();
    }
}
