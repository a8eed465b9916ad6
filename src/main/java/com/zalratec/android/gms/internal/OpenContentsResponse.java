/*
 * Holds the reply of an open-contents call: the cancel-token binder, read from and written to a
 * safe parcel under field id 2.
 */
package com.zalratec.android.gms.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The reply of DriveService.openFileContents: the binder of the cancel token that stops the open
 * (field 2); null when the service gives none.
 */
public final class OpenContentsResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<OpenContentsResponse> CREATOR = new Parcelable.Creator<OpenContentsResponse>() {
        @Override
        public OpenContentsResponse createFromParcel(Parcel in) {
            // validateObjectHeader returns the position where this object's fields end, which
            // bounds the loop below.
            int end = SafeParcelReader.validateObjectHeader(in);
            IBinder cancelToken = null;
            // Each pass reads one field header; its low 16 bits are the field id, hence the mask
            // on the next line.
            while (in.dataPosition() < end) {
                int header = in.readInt();
                switch (header & 0xffff) {
                    // If id 2 appears more than once, the last value read wins.
                    case 2:
                        cancelToken = SafeParcelReader.readIBinder(in, header);
                        break;
                    default:
                        // Unknown ids are stepped over, so a parcel with extra fields still parses
                        // and only id 2 is kept.
                        SafeParcelReader.skipUnknownField(in, header);
                        break;
                }
            }
            // The read position must now sit exactly at the end position; ensureAtEnd checks this.
            SafeParcelReader.ensureAtEnd(in, end);
            return new OpenContentsResponse(cancelToken);
        }

        @Override
        public OpenContentsResponse[] newArray(int size) {
            return new OpenContentsResponse[size];
        }
    };
    final IBinder cancelToken;

    public OpenContentsResponse(IBinder cancelToken) {
        this.cancelToken = cancelToken;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        // Id 2 here must match the case 2 in the creator above; otherwise the token would be
        // skipped as unknown on reading.
        SafeParcelWriter.writeIBinder(out, 2, cancelToken, false);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
