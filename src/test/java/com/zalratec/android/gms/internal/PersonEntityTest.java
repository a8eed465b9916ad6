/*
 * Hand-writes a safe-parcel person with fields 1, 3, 9 and 29, reads it through
 * PersonEntity.CREATOR, and writes it again, requiring the output bytes to match the input
 * exactly.
 */
package com.zalratec.android.gms.internal;

import static org.junit.Assert.assertArrayEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PersonEntityTest {

    @Test
    public void aPersonIsWrittenBackWithJustTheFieldsItWasReadWith() {
        Parcel in = Parcel.obtain();
        // beginObjectHeader returns the header position that finishObjectHeader needs in order to
        // fill in the length once every field is written.
        int header = SafeParcelWriter.beginObjectHeader(in);
        SafeParcelWriter.writeInt(in, 1, 1);
        // an age range, a part of the person no caller reads
        SafeParcelWriter.writeParcelable(in, 3, new AbstractSafeParcelable() {
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                int start = SafeParcelWriter.beginObjectHeader(dest);
                SafeParcelWriter.writeInt(dest, 2, 18);
                SafeParcelWriter.finishObjectHeader(dest, start);
            }
        }, 0, false);
        // Field 9 holds the name and field 29 a boolean; the fields are written in ascending
        // number order, which the rewritten parcel must reproduce.
        SafeParcelWriter.writeString(in, 9, "Ann", false);
        SafeParcelWriter.writeBoolean(in, 29, true);
        SafeParcelWriter.finishObjectHeader(in, header);
        // Rewound so that CREATOR starts at the header; marshall takes the whole parcel whatever
        // the position.
        in.setDataPosition(0);

        PersonEntity person = PersonEntity.CREATOR.createFromParcel(in);
        Parcel out = Parcel.obtain();
        person.writeToParcel(out, 0);

        // Equal bytes mean that no field was dropped, added, reordered or encoded differently on
        // the way through.
        assertArrayEquals(in.marshall(), out.marshall());
    }
}
