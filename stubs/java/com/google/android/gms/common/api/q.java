// Plain stand-in for the service client that events are logged through.
package com.google.android.gms.common.api;

public class q {
}
