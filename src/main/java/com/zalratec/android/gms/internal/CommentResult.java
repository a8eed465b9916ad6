/*
 * Carries upload preferences across a binder call as a safe parcel with a single field, id 2. The
 * creator reads field headers up to the end offset that the object header gave, keeps field 2 and
 * skips any other id. writeToParcel writes that one field inside an object header it opens and
 * then closes.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Callback code 13: the upload preferences the service holds.
 */
public final class CommentResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CommentResult> CREATOR = new Parcelable.Creator<CommentResult>() {
        @Override
        public CommentResult createFromParcel(Parcel in) {
            // The returned offset marks where this object's fields end in the parcel.
            int end = SafeParcelReader.validateObjectHeader(in);
            FileUploadPreferencesImpl preferences = null;
            while (in.dataPosition() < end) {
                int header = in.readInt();
                // The low 16 bits of a header are the field id. Unknown ids are skipped, so extra
                // fields do not break the read.
                switch (header & 0xffff) {
                    case 2:
                        preferences = SafeParcelReader.createParcelable(in, header, FileUploadPreferencesImpl.CREATOR);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(in, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(in, end);
            return new CommentResult(preferences);
        }

        @Override
        public CommentResult[] newArray(int size) {
            return new CommentResult[size];
        }
    };
    final FileUploadPreferencesImpl preferences;

    public CommentResult(FileUploadPreferencesImpl preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        // Uses id 2, the id the creator's switch looks for.
        SafeParcelWriter.writeParcelable(out, 2, this.preferences, flags, false);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
