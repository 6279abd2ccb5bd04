// Plain stand-in for the logging service's clock.
package com.google.android.gms.common.util;

public interface c {
    long a();
}
