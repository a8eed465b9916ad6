/*
 * Carries one user's identity fields to and from the Drive service as a safe parcel. The CREATOR
 * reads fields back by their id in whatever order they arrive, so writeToParcel and the CREATOR
 * must keep the same id for each value.
 */
package com.zalratec.android.gms.drive;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.internal.ReflectedParcelable;
import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelReader;
import com.zalratec.android.gms.internal.SafeParcelWriter;

/** A user as Drive metadata names one (owner, last modifier, sharer); parcel fields 2 to 6. */
public class UserMetadata extends AbstractSafeParcelable implements ReflectedParcelable {
    public static final Parcelable.Creator<UserMetadata> CREATOR = new Parcelable.Creator<UserMetadata>() {
        @Override
        public UserMetadata createFromParcel(Parcel parcel) {
            // These defaults stand for fields absent from the parcel: null strings and false.
            String permissionId = null;
            String displayName = null;
            String pictureUrl = null;
            boolean isAuthenticatedUser = false;
            String emailAddress = null;
            // Reads the object header and gives the position where this object's fields end, so
            // the loop stays inside them.
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                // The low 16 bits of each field header are the field id; the whole header goes to
                // the read helpers.
                int header = parcel.readInt();
                // A field id that appears twice keeps its later value.
                switch (header & 0xffff) {
                    case 2:
                        permissionId = SafeParcelReader.createString(parcel, header);
                        break;
                    case 3:
                        displayName = SafeParcelReader.createString(parcel, header);
                        break;
                    case 4:
                        pictureUrl = SafeParcelReader.createString(parcel, header);
                        break;
                    case 5:
                        isAuthenticatedUser = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    case 6:
                        emailAddress = SafeParcelReader.createString(parcel, header);
                        break;
                    default:
                        // Unknown ids are passed over, so a parcel carrying extra fields still
                        // reads.
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            // Checks that the reads finished at the end position the header gave.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new UserMetadata(permissionId, displayName, pictureUrl, isAuthenticatedUser, emailAddress);
        }

        @Override
        public UserMetadata[] newArray(int size) {
            return new UserMetadata[size];
        }
    };
    private final String permissionId;
    private final String displayName;
    private final String pictureUrl;
    private final boolean isAuthenticatedUser;
    private final String emailAddress;

    public UserMetadata(String permissionId, String displayName, String pictureUrl, boolean isAuthenticatedUser, String emailAddress) {
        this.permissionId = permissionId;
        this.displayName = displayName;
        this.pictureUrl = pictureUrl;
        this.isAuthenticatedUser = isAuthenticatedUser;
        this.emailAddress = emailAddress;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // start is handed to finishObjectHeader to close the object that this header opens.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, permissionId, false);
        SafeParcelWriter.writeString(parcel, 3, displayName, false);
        SafeParcelWriter.writeString(parcel, 4, pictureUrl, false);
        SafeParcelWriter.writeBoolean(parcel, 5, isAuthenticatedUser);
        SafeParcelWriter.writeString(parcel, 6, emailAddress, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
