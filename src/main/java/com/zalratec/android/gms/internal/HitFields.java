/*
 * Holds hit metadata: a hit type, client and user ids, an advertising id, an ad-targeting flag, a
 * non-interaction flag, a session-control string and a sample rate. Setters and the short-named
 * accessors each read or write one field. toString maps the fields under named keys for zzk.
 * copyTo merges the set values into another instance and checks the sample rate first.
 */
package com.zalratec.android.gms.internal;

import android.text.TextUtils;

import com.zalratec.android.gms.analytics.DataType;
import com.zalratec.android.gms.common.internal.Preconditions;

import java.util.HashMap;
import java.util.Map;

public final class HitFields extends DataType {
    private String zzaua;
    private String zzdow;
    private String zzdox;
    private String zzdoy;
    /**
     * Reported under the AdTargetingEnabled key; copyTo can only switch it on in the target.
     */
    private boolean zzdoz;
    private String zzdpa;
    private boolean zzdpb;
    /**
     * Percentage between 0 and 100; 0 means unset and is not copied.
     */
    private double zzdpc;

    public final String getUserId() {
        return this.zzaua;
    }

    public final void setClientId(String str) {
        this.zzdox = str;
    }

    public final void setUserId(String str) {
        this.zzaua = str;
    }

    @Override
    public final String toString() {
        Map hashMap = new HashMap();
        hashMap.put("hitType", this.zzdow);
        hashMap.put("clientId", this.zzdox);
        hashMap.put("userId", this.zzaua);
        hashMap.put("androidAdId", this.zzdoy);
        hashMap.put("AdTargetingEnabled", this.zzdoz);
        hashMap.put("sessionControl", this.zzdpa);
        hashMap.put("nonInteraction", this.zzdpb);
        hashMap.put("sampleRate", this.zzdpc);
        return zzk(hashMap);
    }

    /**
     * Sets the flag reported under the AdTargetingEnabled key.
     */
    public final void zzah(boolean z) {
        this.zzdoz = z;
    }

    // Sets the non-interaction flag to the given value.
    public final void zzai(boolean z) {
        this.zzdpb = z;
    }

    @Override
    public final void copyTo(DataType other) {
        // Starts true and is cleared only when the sample rate falls outside the allowed range.
        boolean z = true;
        HitFields target = (HitFields) other;
        if (!TextUtils.isEmpty(this.zzdow)) {
            target.zzdow = this.zzdow;
        }
        if (!TextUtils.isEmpty(this.zzdox)) {
            target.zzdox = this.zzdox;
        }
        if (!TextUtils.isEmpty(this.zzaua)) {
            target.zzaua = this.zzaua;
        }
        if (!TextUtils.isEmpty(this.zzdoy)) {
            target.zzdoy = this.zzdoy;
        }
        // Only true is passed on, so merging a source holding false leaves a target's true in
        // place.
        if (this.zzdoz) {
            target.zzdoz = true;
        }
        if (!TextUtils.isEmpty(this.zzdpa)) {
            target.zzdpa = this.zzdpa;
        }
        if (this.zzdpb) {
            target.zzdpb = this.zzdpb;
        }
        if (this.zzdpc != 0.0d) {
            double d = this.zzdpc;
            // The negated comparisons also reject NaN, because every comparison with NaN is false;
            // 150.0 or -5.0 fails here, while 50.0 passes.
            if (!(d >= 0.0d) || !(d <= 100.0d)) {
                z = false;
            }
            // The target's rate is written only after this check, and by then the string and
            // boolean fields have already been copied.
            Preconditions.checkArgument(z, "Sample rate must be between 0% and 100%");
            target.zzdpc = d;
        }
    }

    public final void zzdi(String str) {
        this.zzdow = str;
    }

    public final void zzdj(String str) {
        this.zzdoy = str;
    }

    public final String zzvn() {
        return this.zzdow;
    }

    public final String zzvo() {
        return this.zzdox;
    }

    public final String zzvp() {
        return this.zzdoy;
    }

    public final boolean zzvq() {
        return this.zzdoz;
    }

    public final String zzvr() {
        return this.zzdpa;
    }

    public final boolean zzvs() {
        return this.zzdpb;
    }

    public final double zzvt() {
        return this.zzdpc;
    }
}
