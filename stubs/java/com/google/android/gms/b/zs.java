// Plain stand-in for the pending result of an event logged through a client.
package com.google.android.gms.b;

import com.google.android.gms.clearcut.LogEventParcelable;
import com.google.android.gms.common.api.q;

public class zs extends zr {
    final q client;

    zs(LogEventParcelable event, q client) {
        super(event);
        this.client = client;
    }
}
