/*
 * A Status is itself a Result, so getStatus returns this and a bare Status can be the outcome of
 * any call. The convenience constructors all set versionCode to 1, and equality and hashing use
 * all four fields, including versionCode and the PendingIntent.
 */
package com.zalratec.android.gms.common.api.internal;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.zalratec.android.gms.common.api.StatusCreator;
import com.zalratec.android.gms.common.internal.Objects;
import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelWriter;

import java.util.Arrays;

/**
 * The status of an API call: a code (0 or less is success), an optional message and an optional
 * resolution the user can start.
 */
public final class Status extends AbstractSafeParcelable implements Result {
    public static final Status RESULT_SUCCESS = new Status(0);
    /**
     * ResultCallbackHandler fails a pending result with this status when it handles a timeout
     * message.
     */
    public static final Status TIMED_OUT = new Status(15);
    public static final Status RESULT_CANCELED = new Status(16);
    public static final Parcelable.Creator<Status> CREATOR = new StatusCreator();
    private final int versionCode;
    private final int statusCode;
    @Nullable
    private final String statusMessage;
    @Nullable
    private final PendingIntent pendingIntent;

    public Status(int versionCode, int statusCode, @Nullable String statusMessage, @Nullable PendingIntent pendingIntent) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.pendingIntent = pendingIntent;
    }

    public Status(int statusCode) {
        this(statusCode, null);
    }

    public Status(int statusCode, @Nullable String statusMessage) {
        this(1, statusCode, statusMessage, null);
    }

    public Status(int statusCode, @Nullable String statusMessage, @Nullable PendingIntent pendingIntent) {
        this(1, statusCode, statusMessage, pendingIntent);
    }

    public final int getStatusCode() {
        return this.statusCode;
    }

    @Nullable
    public final String getStatusMessage() {
        return this.statusMessage;
    }

    public final boolean isSuccess() {
        return this.statusCode <= 0;
    }

    public final boolean isCanceled() {
        // Only the code is compared, so new Status(16, "msg") counts as canceled but is not equal
        // to RESULT_CANCELED because the messages differ.
        return this.statusCode == 16;
    }

    public final boolean isInterrupted() {
        return this.statusCode == 14;
    }

    public final boolean hasResolution() {
        return this.pendingIntent != null;
    }

    @Nullable
    public final PendingIntent getResolution() {
        return this.pendingIntent;
    }

    @Override
    public final Status getStatus() {
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Status)) {
            return false;
        }
        Status other = (Status) obj;
        // versionCode must match too, so new Status(2, 0, null, null) differs from RESULT_SUCCESS
        // even though both report success.
        return this.versionCode == other.versionCode && this.statusCode == other.statusCode
                && Objects.equal(this.statusMessage, other.statusMessage) && Objects.equal(this.pendingIntent, other.pendingIntent);
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, so equal statuses hash alike; the ints
        // are boxed into the array.
        return Arrays.hashCode(new Object[]{this.versionCode, this.statusCode, this.statusMessage, this.pendingIntent});
    }

    @Override
    public final String toString() {
        // The message takes the place of the code when it is set, so new Status(8, "lost") prints
        // Status{statusCode=lost, resolution=null}.
        return "Status{statusCode=" + (this.statusMessage != null ? this.statusMessage : String.valueOf(this.statusCode))
                + ", resolution=" + this.pendingIntent + "}";
    }

    /** Field ids match the reader in StatusCreator. */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Id 1 holds the status code, not versionCode; versionCode goes under id 1000 after the
        // other fields.
        SafeParcelWriter.writeInt(parcel, 1, this.statusCode);
        SafeParcelWriter.writeString(parcel, 2, this.statusMessage, false);
        SafeParcelWriter.writeParcelable(parcel, 3, this.pendingIntent, flags, false);
        SafeParcelWriter.writeInt(parcel, 1000, this.versionCode);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
