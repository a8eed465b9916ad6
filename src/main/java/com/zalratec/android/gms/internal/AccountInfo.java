package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import java.util.List;

/**
 * Parcelable value with field ids 2 to 6. The reader in AccountInfoCreator must use the same ids.
 */
public final class AccountInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AccountInfo> CREATOR = new AccountInfoCreator();
    private boolean zzmcd;
    private boolean mRegistered;
    private ProviderIdList zzmce;
    private String zzlyw;
    private String zzmcc;

    public AccountInfo() {
        // zzmce starts non-null, so getAllProviders never dereferences null.
        this.zzmce = ProviderIdList.zzbqi();
    }

    public AccountInfo(String token, boolean registered, String providerId, boolean flag, ProviderIdList providerData) {
        this.zzmcc = token;
        this.mRegistered = registered;
        this.zzlyw = providerId;
        this.zzmcd = flag;
        // A null providerData from the parcel becomes ProviderIdList.zzbqi(), so zzmce is never null.
        if (providerData == null) {
            providerData = ProviderIdList.zzbqi();
        } else {
            providerData = ProviderIdList.zza(providerData);
        }
        this.zzmce = providerData;
    }

    @Nullable
    public final List<String> getAllProviders() {
        return this.zzmce.zzbqh();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Every field written between this header and zzai is what AccountInfoCreator reads back by id.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.zzmcc, false);
        SafeParcelWriter.writeBoolean(parcel, 3, this.mRegistered);
        SafeParcelWriter.writeString(parcel, 4, this.zzlyw, false);
        SafeParcelWriter.writeBoolean(parcel, 5, this.zzmcd);
        // Id 6 holds the nested ProviderIdList; the flags are passed down to it.
        SafeParcelWriter.writeParcelable(parcel, 6, this.zzmce, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
