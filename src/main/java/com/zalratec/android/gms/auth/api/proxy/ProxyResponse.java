/*
 * Carries the proxy's answer back as a safe-parcel object. The service status code and its
 * recovery PendingIntent go under fields 1 and 2, the HTTP status code, headers and body under 3
 * to 5, and the version code under 1000. The CREATOR rebuilds the response from those numbers.
 */
package com.zalratec.android.gms.auth.api.proxy;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelWriter;

/**
 * The answer to a ProxyRequest: the service's status and recovery intent, the HTTP status,
 * headers and body.
 */
public class ProxyResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ProxyResponse> CREATOR = new ProxyResponseCreator();
    private final int versionCode;
    /**
     * The service's own status, kept apart from statusCode, which holds the HTTP response code.
     */
    private final int serviceStatusCode;
    private final PendingIntent recoveryAction;
    private final int statusCode;
    private final Bundle headers;
    private final byte[] body;

    ProxyResponse(int versionCode, int serviceStatusCode, PendingIntent recoveryAction, int statusCode, Bundle headers, byte[] body) {
        this.versionCode = versionCode;
        this.serviceStatusCode = serviceStatusCode;
        this.recoveryAction = recoveryAction;
        this.statusCode = statusCode;
        this.headers = headers;
        this.body = body;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.serviceStatusCode);
        // Passes the caller's flags on, so the PendingIntent is written by its own writeToParcel
        // with them.
        SafeParcelWriter.writeParcelable(parcel, 2, this.recoveryAction, flags, false);
        SafeParcelWriter.writeInt(parcel, 3, this.statusCode);
        SafeParcelWriter.writeBundle(parcel, 4, this.headers, false);
        SafeParcelWriter.writeByteArray(parcel, 5, this.body, false);
        SafeParcelWriter.writeInt(parcel, 1000, this.versionCode);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
