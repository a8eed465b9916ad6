/*
 * Checks that a DriveId survives both of its round trips, through its string encoding and through
 * a Parcel, and that decoding rejects text that is not an encoded id.
 */
package com.zalratec.android.gms.drive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DriveIdTest {

    @Test
    public void encodedStringAndParcelGiveTheSameId() {
        DriveId id = new DriveId("0B-file_1", 42L, 7L, 0);
        // The decoded id must equal the original, so the resource id and the numbers are compared
        // together, and the resource id must come back unchanged.
        DriveId decoded = DriveId.decodeFromString(id.encodeToString());
        assertEquals(id, decoded);
        assertEquals("0B-file_1", decoded.getResourceId());

        // This id has a null resource id, which must still be null after a Parcel trip followed by
        // a string trip.
        DriveId local = new DriveId(null, 5L, 7L, 1);
        Parcel parcel = Parcel.obtain();
        local.writeToParcel(parcel, 0);
        // writeToParcel leaves the position at the end, so the parcel is rewound before CREATOR
        // reads it.
        parcel.setDataPosition(0);
        DriveId read = DriveId.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(local, read);
        assertNull(DriveId.decodeFromString(read.encodeToString()).getResourceId());
    }

    @Test(expected = IllegalArgumentException.class)
    public void rejectsAStringThatIsNoDriveId() {
        // A bare resource id is not in the encoded form, so decodeFromString must throw
        // IllegalArgumentException.
        DriveId.decodeFromString("0B-file_1");
    }
}
