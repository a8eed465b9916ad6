/*
 * Carries a single database URL across the binder: writeToParcel writes it as one string and
 * CREATOR reads one string back, so any added field must be written and read at matching
 * positions.
 */
package com.zalratec.pdffile.database.connection.idl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What setup hands the connection: the URL of the database it connects to.
 */
public final class ConnectionConfig implements Parcelable {
    public static final Parcelable.Creator<ConnectionConfig> CREATOR = new Parcelable.Creator<ConnectionConfig>() {
        @Override
        public ConnectionConfig createFromParcel(Parcel parcel) {
            return new ConnectionConfig(parcel.readString());
        }

        @Override
        public ConnectionConfig[] newArray(int size) {
            return new ConnectionConfig[size];
        }
    };

    public final String databaseUrl;

    public ConnectionConfig(String databaseUrl) {
        this.databaseUrl = databaseUrl;
    }

    @Override
    public int describeContents() {
        // Nothing here is a file descriptor, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(databaseUrl);
    }
}
