/*
 * A Scope's identity is its URI alone: equals and hashCode ignore versionCode, so two scopes with
 * the same URI and different versions become one entry in a HashSet such as the builder's scope
 * set. toString returns the bare URI.
 */
package com.zalratec.android.gms.common.api.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.api.ScopeCreator;
import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelWriter;

/**
 * An OAuth scope an API asks the user for, named by its URI.
 */
public final class Scope extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Scope> CREATOR = new ScopeCreator();
    private final int versionCode;
    private final String scopeUri;

    public Scope(int versionCode, String scopeUri) {
        // trim() is used only for the check, so "  " is rejected but " a" is stored as given and
        // is not equal to "a".
        if (scopeUri == null || scopeUri.trim().isEmpty()) {
            throw new IllegalArgumentException("scopeUri must not be null or empty");
        }
        this.versionCode = versionCode;
        this.scopeUri = scopeUri;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof Scope && this.scopeUri.equals(((Scope) obj).scopeUri));
    }

    @Override
    public final int hashCode() {
        return this.scopeUri.hashCode();
    }

    @Override
    public final String toString() {
        return this.scopeUri;
    }

    /** Field ids match the reader in ScopeCreator. */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The start position returned here is passed back to finishObjectHeader to close the
        // object.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.versionCode);
        SafeParcelWriter.writeString(parcel, 2, this.scopeUri, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
