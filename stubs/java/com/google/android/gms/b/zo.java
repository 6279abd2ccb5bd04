// Plain stand-in for the logging service's completion listener: a completed event is no longer
// pending.
package com.google.android.gms.b;

class zo {
    final zj logger;

    zo(zj logger) {
        this.logger = logger;
    }

    void a(zr result) {
        zj.c.b();
    }
}
