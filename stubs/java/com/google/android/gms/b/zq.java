// Plain stand-in for the logging service's default flush policy.
package com.google.android.gms.b;

public class zq implements zp {
}
