/*
 * Parcelable request describing a Plus client connection: account, scopes, visible activities,
 * required features, package names and extras. The public constructor fixes the version at 1 and
 * the application and game package names at null. The package-private constructor sets every field
 * as given. Equality and hashing cover all ten fields, comparing arrays by content, and
 * getExtrasBundle packs the extras as marshalled bytes into a Bundle.
 */
package com.zalratec.android.gms.plus.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.internal.Objects;
import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.ParcelableUtil;
import com.zalratec.android.gms.internal.SafeParcelWriter;

import java.util.Arrays;

public final class PlusServiceRequest extends AbstractSafeParcelable {
    /**
     * Reads requests back from parcels; it has to agree with the field ids that writeToParcel
     * uses.
     */
    public static final Parcelable.Creator<PlusServiceRequest> CREATOR = new PlusSessionCreator();
    /**
     * Written under field id 1000; set to 1 by the public constructor.
     */
    private final int versionCode;
    private final String accountName;
    private final String[] requestedScopes;
    private final String[] visibleActivities;
    private final String[] requiredFeatures;
    private final String packageNameForAuth;
    private final String callingPackageName;
    private final String applicationName;
    private final String gamePackageName;
    private final PlusCommonExtras extras;

    /**
     * Takes every field as given, including the version, the application name and the game package
     * name, which the public constructor cannot set.
     */
    PlusServiceRequest(int versionCode, String accountName, String[] requestedScopes, String[] visibleActivities, String[] requiredFeatures, String packageNameForAuth, String callingPackageName, String applicationName, String gamePackageName, PlusCommonExtras extras) {
        this.versionCode = versionCode;
        this.accountName = accountName;
        this.requestedScopes = requestedScopes;
        this.visibleActivities = visibleActivities;
        this.requiredFeatures = requiredFeatures;
        this.packageNameForAuth = packageNameForAuth;
        this.callingPackageName = callingPackageName;
        this.applicationName = applicationName;
        this.gamePackageName = gamePackageName;
        this.extras = extras;
    }

    /**
     * Used by PlusClientBuilder. The arrays are stored as passed, so later changes the caller
     * makes to them show up in this request.
     */
    public PlusServiceRequest(String accountName, String[] requestedScopes, String[] visibleActivities, String[] requiredFeatures, String packageNameForAuth, String callingPackageName, String applicationName, PlusCommonExtras extras) {
        this.versionCode = 1;
        this.accountName = accountName;
        this.requestedScopes = requestedScopes;
        this.visibleActivities = visibleActivities;
        this.requiredFeatures = requiredFeatures;
        this.packageNameForAuth = packageNameForAuth;
        this.callingPackageName = callingPackageName;
        this.applicationName = null;
        this.gamePackageName = null;
        this.extras = extras;
    }

    public final boolean equals(Object obj) {
        boolean z = false;
        // Objects that are not requests, and null, compare unequal. Arrays are compared element by
        // element, so two requests with equal-content scope arrays are equal even when the arrays
        // are different objects.
        if (obj instanceof PlusServiceRequest) {
            PlusServiceRequest plusServiceRequestExtraData = (PlusServiceRequest) obj;
            if (this.versionCode == plusServiceRequestExtraData.versionCode && Objects.equal(this.accountName, plusServiceRequestExtraData.accountName) && Arrays.equals(this.requestedScopes, plusServiceRequestExtraData.requestedScopes) && Arrays.equals(this.visibleActivities, plusServiceRequestExtraData.visibleActivities) && Arrays.equals(this.requiredFeatures, plusServiceRequestExtraData.requiredFeatures) && Objects.equal(this.packageNameForAuth, plusServiceRequestExtraData.packageNameForAuth) && Objects.equal(this.callingPackageName, plusServiceRequestExtraData.callingPackageName) && Objects.equal(this.applicationName, plusServiceRequestExtraData.applicationName) && Objects.equal(this.gamePackageName, plusServiceRequestExtraData.gamePackageName) && Objects.equal(this.extras, plusServiceRequestExtraData.extras)) {
                z = true;
            }
        }
        return z;
    }

    public final int hashCode() {
        // The arrays are hashed by content before being combined, which keeps hashCode consistent
        // with equals for equal-content copies.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.versionCode), this.accountName, Integer.valueOf(Arrays.hashCode(this.requestedScopes)), Integer.valueOf(Arrays.hashCode(this.visibleActivities)), Integer.valueOf(Arrays.hashCode(this.requiredFeatures)), this.packageNameForAuth, this.callingPackageName, this.applicationName, this.gamePackageName, this.extras});
    }

    public final String toString() {
        return Objects.toStringHelper(this).add("versionCode", Integer.valueOf(this.versionCode)).add("accountName", this.accountName).add("requestedScopes", this.requestedScopes).add("visibleActivities", this.visibleActivities).add("requiredFeatures", this.requiredFeatures).add("packageNameForAuth", this.packageNameForAuth).add("callingPackageName", this.callingPackageName).add("applicationName", this.applicationName).add("extra", String.valueOf(this.extras)).toString();
    }

    public final void writeToParcel(Parcel dest, int flags) {
        // finishObjectHeader needs the position returned here, so the two calls must bracket every
        // field write.
        int headerPosition = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, this.accountName, false);
        SafeParcelWriter.writeStringArray(dest, 2, this.requestedScopes, false);
        SafeParcelWriter.writeStringArray(dest, 3, this.visibleActivities, false);
        SafeParcelWriter.writeStringArray(dest, 4, this.requiredFeatures, false);
        SafeParcelWriter.writeString(dest, 5, this.packageNameForAuth, false);
        SafeParcelWriter.writeString(dest, 6, this.callingPackageName, false);
        SafeParcelWriter.writeString(dest, 7, this.applicationName, false);
        // The version goes under id 1000, between fields 7 and 8. Each field carries its own id,
        // so a reader that matches by id, as the PlusCommonExtras creator does, does not depend on
        // this order.
        SafeParcelWriter.writeInt(dest, 1000, this.versionCode);
        SafeParcelWriter.writeString(dest, 8, this.gamePackageName, false);
        // The extras are nested as parcelable field 9 and receive the same flags as the outer
        // write.
        SafeParcelWriter.writeParcelable(dest, 9, this.extras, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, headerPosition);
    }

    public final String[] getVisibleActivities() {
        return this.visibleActivities;
    }

    public final String getPackageNameForAuth() {
        return this.packageNameForAuth;
    }

    /**
     * Marshals the extras to bytes under a fixed key and sets the bundle's class loader to the one
     * that loaded PlusCommonExtras.
     */
    public final Bundle getExtrasBundle() {
        Bundle bundle = new Bundle();
        bundle.setClassLoader(PlusCommonExtras.class.getClassLoader());
        bundle.putByteArray("android.gms.plus.internal.PlusCommonExtras.extraPlusCommon", ParcelableUtil.marshall(this.extras));
        return bundle;
    }
}
