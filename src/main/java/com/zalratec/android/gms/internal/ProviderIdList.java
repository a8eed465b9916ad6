package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The sign-in providers of an account as the auth service sends them: a version (id 1) and the
 * provider ids (id 2). ProviderIdListCreator reads the same ids.
 */
public final class ProviderIdList extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ProviderIdList> CREATOR = new ProviderIdListCreator();
    private final int version;
    private final List<String> providers;

    public ProviderIdList(int version, List<String> providers) {
        this.version = version;
        this.providers = providers == null ? new ArrayList<String>() : providers;
    }

    /**
     * No providers.
     */
    public static ProviderIdList zzbqi() {
        return new ProviderIdList(1, null);
    }

    /**
     * A copy whose list the caller's changes don't reach.
     */
    public static ProviderIdList zza(ProviderIdList other) {
        return new ProviderIdList(other.version, new ArrayList<>(other.providers));
    }

    public final List<String> zzbqh() {
        return Collections.unmodifiableList(providers);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, version);
        SafeParcelWriter.writeStringList(parcel, 2, providers, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
