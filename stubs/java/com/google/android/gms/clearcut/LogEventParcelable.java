// Plain stand-in for the logging service's event: its log message, the producers of its two
// extension fields, and its serialized payload.
package com.google.android.gms.clearcut;

import com.google.android.gms.b.ay;

public class LogEventParcelable {
    /** Gives an extension field's data when the event is logged. */
    public interface Producer {
        byte[] a();
    }

    public ay i_3 = new ay();
    public Producer j;
    public Producer k;
    /** The serialized log message. */
    public byte[] c;
}
