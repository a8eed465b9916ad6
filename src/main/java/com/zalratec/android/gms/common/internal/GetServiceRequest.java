package com.zalratec.android.gms.common.internal;

import android.accounts.Account;
import android.os.Bundle;
import android.os.Parcel;

import com.zalratec.android.gms.common.api.internal.Scope;
import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelWriter;

/**
 * What a client asks the service broker for: the service by its id, on behalf of a package, with
 * the scopes and account of its settings and the client's own extra arguments.
 */
public final class GetServiceRequest extends AbstractSafeParcelable {
    private final int version = 3;
    private final int serviceId;
    private final String callingPackage;
    private final Scope[] scopes;
    private final Bundle extraArgs;
    private final Account account;

    public GetServiceRequest(int serviceId, String callingPackage, Scope[] scopes, Bundle extraArgs, Account account) {
        this.serviceId = serviceId;
        this.callingPackage = callingPackage;
        this.scopes = scopes;
        this.extraArgs = extraArgs;
        this.account = account;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        SafeParcelWriter.writeInt(parcel, 2, this.serviceId);
        SafeParcelWriter.writeString(parcel, 3, this.callingPackage, false);
        SafeParcelWriter.writeTypedArray(parcel, 4, this.scopes, flags, false);
        SafeParcelWriter.writeBundle(parcel, 5, this.extraArgs, false);
        SafeParcelWriter.writeParcelable(parcel, 6, this.account, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
