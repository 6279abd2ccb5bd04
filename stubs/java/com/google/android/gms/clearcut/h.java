// Plain stand-in for the logging service's logger interface, with the one call that zj makes.
package com.google.android.gms.clearcut;

import com.google.android.gms.common.api.q;
import com.google.android.gms.common.api.u;

public interface h {
    /** Logs the event through the client and returns its pending result. */
    u a(q client, LogEventParcelable event);
}
