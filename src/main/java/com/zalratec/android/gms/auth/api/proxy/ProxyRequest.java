/*
 * Holds one HTTP request for the auth proxy service and writes it as a safe-parcel object. The
 * url, method, timeout, body and headers go under fields 1 to 5 and the version code under 1000.
 * Instances come from the package-private constructor or from the CREATOR, which reads the same
 * field numbers.
 */
package com.zalratec.android.gms.auth.api.proxy;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelWriter;

/**
 * An HTTP request sent through the auth proxy: url, method, timeout, body and headers.
 */
public class ProxyRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ProxyRequest> CREATOR = new ProxyRequestCreator();
    private final int versionCode;
    private final String url;
    private final int httpMethod;
    private final long timeoutMillis;
    private final byte[] body;
    /**
     * Header names and values travel together as one Bundle under field 5.
     */
    private final Bundle headers;

    /**
     * Package-private: code outside this package gets instances from the CREATOR rather than by
     * calling this constructor.
     */
    ProxyRequest(int versionCode, String url, int httpMethod, long timeoutMillis, byte[] body, Bundle headers) {
        this.versionCode = versionCode;
        this.url = url;
        this.httpMethod = httpMethod;
        this.timeoutMillis = timeoutMillis;
        this.body = body;
        this.headers = headers;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.url, false);
        SafeParcelWriter.writeInt(parcel, 2, this.httpMethod);
        SafeParcelWriter.writeLong(parcel, 3, this.timeoutMillis);
        SafeParcelWriter.writeByteArray(parcel, 4, this.body, false);
        SafeParcelWriter.writeBundle(parcel, 5, this.headers, false);
        SafeParcelWriter.writeInt(parcel, 1000, this.versionCode);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
