// Plain stand-in for the logging service's log message: its two extension fields, and its
// serialization as length-delimited protocol buffer fields 1 and 2.
package com.google.android.gms.b;

import java.io.ByteArrayOutputStream;

public class ay {
    public byte[] k = new byte[0];
    public byte[] r = new byte[0];

    public static byte[] a(ay message) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        field(out, 1, message.k);
        field(out, 2, message.r);
        return out.toByteArray();
    }

    private static void field(ByteArrayOutputStream out, int number, byte[] value) {
        if (value.length == 0) {
            return;
        }
        out.write(number << 3 | 2);
        int length = value.length;
        while (length > 0x7f) {
            out.write(length & 0x7f | 0x80);
            length >>>= 7;
        }
        out.write(length);
        out.write(value, 0, value.length);
    }
}
