/*
 * Queues log events to be sent in the background through a client. The public a(client, event)
 * first wraps the event in a zs result via b(client, event). It then hands the client and that
 * result to a zn task on a single-thread scheduled executor, which is held in a static field and
 * shared by all zj instances. The result is returned at once. The no-argument constructor stores
 * d, two minutes in milliseconds (120,000), in i.
 */
package com.google.android.gms.b;

import com.google.android.gms.clearcut.LogEventParcelable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class zj implements com.google.android.gms.clearcut.h
{

    private final long i;
    private final zp f;
    final com.google.android.gms.common.util.c e;
    private long h;
    private ScheduledFuture j;
    final Object g = new Object();
    com.google.android.gms.common.api.q k;
    private final Runnable l = new zk(this);
    private static ScheduledExecutorService b;
    private static final Object a;
    private static final long d;
    static final zu c;

    public zj()
    {
        this(new com.google.android.gms.common.util.e(), d, new zq());
    }

    public zj(com.google.android.gms.common.util.c clock, long flushMs, zp flushPolicy)
    {
        h = 0L;
        j = null;
        k = null;
        e = clock;
        i = flushMs;
        f = flushPolicy;
    }

    private com.google.android.gms.common.api.u a(com.google.android.gms.common.api.q client, zr pendingResult)
    {
        // The task is only queued, so the caller gets pendingResult back before the task has run.
        b().execute(new zn(this, client, pendingResult));
        return pendingResult;
    }

    static long access$400(zj logger)
    {
        return 0L;
    }

    private zs b(com.google.android.gms.common.api.q client, LogEventParcelable event) {
        c.a();
        zs result = new zs(event, client);
        result.a(new zo(this));
        return result;
    }

    private ScheduledExecutorService b() {
        // Locking on the static a means concurrent first calls create a single executor, which
        // later calls reuse.
        synchronized(a)
        {
            if(b == null)
                b = Executors.newSingleThreadScheduledExecutor(new zl(this));
        }
        return b;
    }

    // Fills in missing extension data before serializing the event payload.
    static void b(LogEventParcelable event)
    {
        // An array that already has entries is left as it is, and a null j or k leaves its array
        // untouched.
        if(event.j != null && event.i_3.k.length == 0)
            event.i_3.k = event.j.a();
        if(event.k != null && event.i_3.r.length == 0)
            event.i_3.r = event.k.a();
        event.c = ay.a(event.i_3);
    }

    @Override
    public com.google.android.gms.common.api.u a(com.google.android.gms.common.api.q client, LogEventParcelable event) {
        return a(client, b(client, event));
    }

    static 
    {
        a = new Object();
        d = TimeUnit.MILLISECONDS.convert(2L, TimeUnit.MINUTES);
        c = new zu();
    }
}
