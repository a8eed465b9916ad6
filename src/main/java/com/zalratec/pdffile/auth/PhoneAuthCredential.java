/*
 * Carries a phone sign-in across processes as a safe parcel. writeToParcel writes fields 1 to 4
 * inside an object header, and CREATOR reads them back by id in whatever order they come. A
 * missing field stays null, except autoCreate, which defaults to true. a sets autoCreate in place,
 * while clone gives an independent copy.
 */
package com.zalratec.pdffile.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.SafeParcelReader;
import com.zalratec.android.gms.internal.SafeParcelWriter;

/**
 * A phone sign-in: the verification id the code was sent under and the code the user typed, or the
 * phone number the service verified by itself. Ids 1 to 4: verification id, code, phone number,
 * whether a new account may be made.
 */
public class PhoneAuthCredential extends AuthCredential implements Parcelable, Cloneable {
    public static final Parcelable.Creator<PhoneAuthCredential> CREATOR = new Parcelable.Creator<PhoneAuthCredential>() {
        @Override
        public PhoneAuthCredential createFromParcel(Parcel parcel) {
            // The returned position marks where this object's fields end; the loop reads field
            // headers until the parcel reaches it.
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String verificationId = null;
            String smsCode = null;
            String phoneNumber = null;
            // A parcel without field 4 therefore yields a credential that may make a new account.
            boolean autoCreate = true;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // The low 16 bits of a field header are its id; e.g. a header 0x00100003 masks to
                // 3 and fills phoneNumber. The whole header still goes to the reader.
                switch (header & 0xffff) {
                    case 1:
                        verificationId = SafeParcelReader.createString(parcel, header);
                        break;
                    case 2:
                        smsCode = SafeParcelReader.createString(parcel, header);
                        break;
                    case 3:
                        phoneNumber = SafeParcelReader.createString(parcel, header);
                        break;
                    case 4:
                        autoCreate = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    default:
                        // Unknown ids are skipped rather than rejected, so a parcel with extra
                        // fields still reads.
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new PhoneAuthCredential(verificationId, smsCode, phoneNumber, autoCreate);
        }

        @Override
        public PhoneAuthCredential[] newArray(int size) {
            return new PhoneAuthCredential[size];
        }
    };

    private final String verificationId;
    private final String smsCode;
    private final String phoneNumber;
    /**
     * Not final because a can change it after construction.
     */
    private boolean autoCreate;

    public PhoneAuthCredential(String verificationId, String smsCode, String phoneNumber, boolean autoCreate) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
        this.phoneNumber = phoneNumber;
        this.autoCreate = autoCreate;
    }

    /**
     * Sets whether signing in with this credential may make a new account; returns this.
     */
    public final PhoneAuthCredential a(boolean autoCreate) {
        this.autoCreate = autoCreate;
        return this;
    }

    @Override
    public PhoneAuthCredential clone() {
        // A new instance, so later calls to a on either object leave the other alone.
        return new PhoneAuthCredential(verificationId, smsCode, phoneNumber, autoCreate);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The ids here must match the cases in CREATOR; changing one side alone sends values to
        // the wrong fields.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, verificationId, false);
        SafeParcelWriter.writeString(parcel, 2, smsCode, false);
        SafeParcelWriter.writeString(parcel, 3, phoneNumber, false);
        SafeParcelWriter.writeBoolean(parcel, 4, autoCreate);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
