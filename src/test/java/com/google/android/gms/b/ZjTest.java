package com.google.android.gms.b;

import com.google.android.gms.clearcut.LogEventParcelable;
import com.google.android.gms.common.api.q;
import com.google.android.gms.common.api.u;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ZjTest {

    @Test
    public void emptyExtensionFieldsAreFilledFromTheirProducersOnTheSharedThread() throws Exception {
        LogEventParcelable event = new LogEventParcelable();
        // j and k give bytes on demand. Here i_3.k and i_3.r start empty, so both are asked for.
        event.j = () -> new byte[]{1, 2};
        event.k = () -> new byte[]{3};

        u result = new zj().a(new q(), event);

        assertNotNull(result);
        assertTrue(result.a(5000));
        assertArrayEquals(new byte[]{1, 2}, event.i_3.k);
        assertArrayEquals(new byte[]{3}, event.i_3.r);
        assertArrayEquals(new byte[]{10, 2, 1, 2, 18, 1, 3}, event.c);
    }

    @Test
    public void extensionFieldsAlreadySetStay() throws Exception {
        LogEventParcelable event = new LogEventParcelable();
        event.i_3.k = new byte[]{7};
        event.i_3.r = new byte[]{8, 9};
        event.j = () -> new byte[]{1};
        event.k = () -> new byte[]{2};

        // Fields already set stay as they were, though j and k would give other bytes.
        assertTrue(new zj().a(new q(), event).a(5000));

        assertArrayEquals(new byte[]{7}, event.i_3.k);
        assertArrayEquals(new byte[]{8, 9}, event.i_3.r);
        assertArrayEquals(new byte[]{10, 1, 7, 18, 2, 8, 9}, event.c);
    }
}
