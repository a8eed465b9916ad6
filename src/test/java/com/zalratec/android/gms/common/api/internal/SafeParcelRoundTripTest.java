/*
 * Writes two Status objects and a Scope into one Parcel and reads them back with each type's
 * CREATOR in the same order, checking that codes, message and scope text survive. Reads must
 * follow the write order because each CREATOR continues from where the previous one stopped.
 */
package com.zalratec.android.gms.common.api.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SafeParcelRoundTripTest {

    @Test
    public void statusAndScopeSurviveAParcelThroughTheirCreators() {
        Parcel parcel = Parcel.obtain();
        new Status(8, "connection lost").writeToParcel(parcel, 0);
        new Scope(1, "https://example.invalid/auth/drive").writeToParcel(parcel, 0);
        new Status(13).writeToParcel(parcel, 0);
        // Writing left the position at the end, so it is reset to 0 before the first read.
        parcel.setDataPosition(0);

        Status status = Status.CREATOR.createFromParcel(parcel);
        Scope scope = Scope.CREATOR.createFromParcel(parcel);
        Status bare = Status.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(new Status(8, "connection lost"), status);
        assertEquals(8, status.getStatusCode());
        assertEquals("https://example.invalid/auth/drive", scope.toString());
        assertEquals(13, bare.getStatusCode());
        // The Status built from only a code comes back with a null message.
        assertNull(bare.getStatusMessage());
    }
}
