// Plain stand-in for the logging service's send task: on the shared thread it serializes the
// event through zj.b and completes its pending result.
package com.google.android.gms.b;

import com.google.android.gms.common.api.q;

class zn implements Runnable {
    final zj logger;
    final q client;
    final zr result;

    zn(zj logger, q client, zr result) {
        this.logger = logger;
        this.client = client;
        this.result = result;
    }

    @Override
    public void run() {
        zj.b(result.a);
        result.b();
    }
}
