// Plain stand-in for a pending result of the service.
package com.google.android.gms.common.api;

public interface u {
    /** Waits up to timeoutMs for the result; true once it is complete. */
    boolean a(long timeoutMs) throws InterruptedException;
}
