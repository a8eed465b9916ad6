/*
 * Describes how a connection to the service ended and crosses processes as a safe-parcel object
 * whose writer and CREATOR share fields 1 to 4. It compares and prints itself by its error code,
 * resolution and message. The public constructors fix the version code at 1 and leave the message
 * null, and only the package-private constructor, used by the CREATOR, sets every field.
 * startResolutionForResult depends on hasResolution, so a success code or a missing PendingIntent
 * makes it do nothing.
 */
package com.zalratec.android.gms.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelReader;
import com.zalratec.android.gms.internal.SafeParcelWriter;

/**
 * The outcome of connecting to the service: an error code (0 is success), and where the user can
 * mend the error, a resolution to start.
 */
public final class ConnectionResult extends AbstractSafeParcelable {
    /**
     * Error code 0, so isSuccess is true and hasResolution is false.
     */
    public static final ConnectionResult SUCCESS = new ConnectionResult(0);
    public static final Parcelable.Creator<ConnectionResult> CREATOR = new Parcelable.Creator<ConnectionResult>() {
        @Override
        public ConnectionResult createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            // A field missing from the parcel keeps its default here, so a parcel without field 1
            // gives version code 0.
            int versionCode = 0;
            int errorCode = 0;
            PendingIntent resolution = null;
            String message = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch (header & 0xffff) {
                    case 1:
                        versionCode = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 2:
                        errorCode = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 3:
                        // Uses PendingIntent's own CREATOR to rebuild the resolution nested under
                        // field 3.
                        resolution = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                        break;
                    case 4:
                        message = SafeParcelReader.createString(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new ConnectionResult(versionCode, errorCode, resolution, message);
        }

        @Override
        public ConnectionResult[] newArray(int size) {
            return new ConnectionResult[size];
        }
    };
    private final int versionCode;
    private final int errorCode;
    private final PendingIntent resolution;
    private final String errorMessage;

    ConnectionResult(int versionCode, int errorCode, PendingIntent resolution, String errorMessage) {
        this.versionCode = versionCode;
        this.errorCode = errorCode;
        this.resolution = resolution;
        this.errorMessage = errorMessage;
    }

    public ConnectionResult(int errorCode) {
        // Delegates down to the four-argument constructor; for example, new ConnectionResult(4)
        // yields version 1, error code 4, no resolution and no message.
        this(errorCode, null);
    }

    public ConnectionResult(int errorCode, PendingIntent resolution) {
        this(1, errorCode, resolution, null);
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    @Nullable
    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public final boolean isSuccess() {
        return this.errorCode == 0;
    }

    public final boolean hasResolution() {
        // Both conditions are needed: a success code carrying a PendingIntent still counts as
        // having no resolution.
        return this.errorCode != 0 && this.resolution != null;
    }

    @Nullable
    public final PendingIntent getResolution() {
        return this.resolution;
    }

    public final void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (hasResolution()) {
            // Starts the PendingIntent's IntentSender, so the outcome comes back to the activity's
            // onActivityResult with requestCode; no fill-in intent and no flag changes are passed.
            activity.startIntentSenderForResult(this.resolution.getIntentSender(), requestCode, null, 0, 0, 0);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Also false for null, since instanceof fails on null.
        if (!(obj instanceof ConnectionResult)) {
            return false;
        }
        ConnectionResult other = (ConnectionResult) obj;
        // versionCode is left out, so results that differ only in version compare equal.
        return this.errorCode == other.errorCode && com.zalratec.android.gms.common.internal.Objects.equal(this.resolution, other.resolution)
                && com.zalratec.android.gms.common.internal.Objects.equal(this.errorMessage, other.errorMessage);
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, so equal results have equal hashes.
        return java.util.Arrays.hashCode(new Object[]{this.errorCode, this.resolution, this.errorMessage});
    }

    @Override
    public final String toString() {
        return "ConnectionResult{statusCode=" + this.errorCode + ", resolution=" + this.resolution + ", message=" + this.errorMessage + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Unlike HintRequest and ProxyRequest, which use field 1000, the version code goes under
        // field 1 here, matching what the CREATOR reads.
        SafeParcelWriter.writeInt(parcel, 1, this.versionCode);
        SafeParcelWriter.writeInt(parcel, 2, this.errorCode);
        SafeParcelWriter.writeParcelable(parcel, 3, this.resolution, flags, false);
        SafeParcelWriter.writeString(parcel, 4, this.errorMessage, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
