/*
 * Writes a safe-parcel object with fields 1, 3, 4 and 6, reads it through zzcuf.zzg.CREATOR, and
 * writes it back, requiring identical bytes.
 */
package com.zalratec.android.gms.internal;

import android.app.Application;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertArrayEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class zzcupTest {

    @Test
    public void eachFieldComesBackUnderItsOwnNumberAndAbsentOnesStayAbsent() {
        Parcel in = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(in);
        SafeParcelWriter.writeInt(in, 1, 7);
        // Fields 2 and 5 are never written, so they must not appear in the rewritten parcel
        // either.
        SafeParcelWriter.writeInt(in, 3, 9);
        SafeParcelWriter.writeString(in, 4, "four", false);
        SafeParcelWriter.writeInt(in, 6, 11);
        SafeParcelWriter.finishObjectHeader(in, start);
        // The bytes are taken before any reading, to compare with the rewrite.
        byte[] sent = in.marshall();
        in.setDataPosition(0);

        zzcuf.zzg read = zzcuf.zzg.CREATOR.createFromParcel(in);
        Parcel out = Parcel.obtain();
        read.writeToParcel(out, 0);

        // Equal bytes show that each value kept its field number and that no absent field was
        // written with a default.
        assertArrayEquals(sent, out.marshall());
        in.recycle();
        out.recycle();
    }
}
