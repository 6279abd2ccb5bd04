// Plain stand-in for the logging service's flush policy.
package com.google.android.gms.b;

public interface zp {
}
