/*
 * Carries a MetadataBundle across a binder call as a safe parcel with a single field, id 2. The
 * creator walks field headers up to the end offset taken from the object header, keeps field 2 and
 * skips the rest. writeToParcel writes that one field inside an object header.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.metadata.internal.MetadataBundle;

/**
 * Callback code 4: the metadata of the resource asked for.
 */
public final class ContentsReadyEvent extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ContentsReadyEvent> CREATOR = new Parcelable.Creator<ContentsReadyEvent>() {
        @Override
        public ContentsReadyEvent createFromParcel(Parcel in) {
            int end = SafeParcelReader.validateObjectHeader(in);
            MetadataBundle metadata = null;
            while (in.dataPosition() < end) {
                int header = in.readInt();
                // The header's low 16 bits give the field id. Any other id is skipped, so extra
                // fields do not break the read.
                switch (header & 0xffff) {
                    case 2:
                        metadata = SafeParcelReader.createParcelable(in, header, MetadataBundle.CREATOR);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(in, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(in, end);
            return new ContentsReadyEvent(metadata);
        }

        @Override
        public ContentsReadyEvent[] newArray(int size) {
            return new ContentsReadyEvent[size];
        }
    };
    final MetadataBundle metadata;

    public ContentsReadyEvent(MetadataBundle metadata) {
        this.metadata = metadata;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        // The id must stay 2 to match the case the creator reads.
        SafeParcelWriter.writeParcelable(out, 2, this.metadata, flags, false);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
