/*
 * Checks that PasswordSpecification.zzecu survives a Parcel round trip through CREATOR by
 * comparing its marshalled bytes with those of the object read back.
 */
package com.zalratec.android.gms.auth.api.credentials;

import android.app.Application;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertArrayEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PasswordSpecificationTest {

    /**
     * Writes into a pooled Parcel and returns only its raw bytes, recycling the Parcel since
     * nothing else is kept.
     */
    private static byte[] marshall(PasswordSpecification specification) {
        Parcel parcel = Parcel.obtain();
        specification.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    @Test
    public void defaultSpecificationReadsBackWithItsCharacterCounts() {
        byte[] written = marshall(PasswordSpecification.zzecu);
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(written, 0, written.length);
        // After unmarshall the read position is at the end of the data, so it is reset to 0 before
        // CREATOR reads.
        parcel.setDataPosition(0);

        PasswordSpecification read = PasswordSpecification.CREATOR.createFromParcel(parcel);

        assertArrayEquals(written, marshall(read));
    }
}
