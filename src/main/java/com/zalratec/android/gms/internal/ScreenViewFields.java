/*
 * Holds screen-view data: a screen name, a screen id, a referrer id, name and URI, and
 * interstitial and automatic flags. The public constructor gives every new instance a random
 * positive id. toString maps the fields under named keys for zzk, and copyTo merges the set values
 * into another instance.
 */
package com.zalratec.android.gms.internal;

import android.text.TextUtils;
import android.util.Log;

import com.zalratec.android.gms.analytics.DataType;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class ScreenViewFields extends DataType {
    private String zzapl;
    private int zzdpe;
    private String zzdpf;
    private String zzdpg;
    private boolean zzdph;
    private int zzdpd;
    private boolean zzdpi;

    public ScreenViewFields() {
        // Delegates through the private constructors, which supply a generated id.
        this(false);
    }

    private ScreenViewFields(boolean z) {
        this(false, generateRandomScreenId());
    }

    private ScreenViewFields(boolean z, int screenId) {
        // Refusing zero keeps the id of every constructed instance non-zero.
        if (screenId == 0) {
            throw new IllegalArgumentException("Given Integer is zero");
        }
        this.zzdpd = screenId;
        this.zzdpi = false;
    }

    // Derives a non-zero, non-negative id from a random UUID.
    private static int generateRandomScreenId() {
        UUID randomUUID = UUID.randomUUID();
        // Masking with 2147483647 clears the sign bit and keeps the low 31 bits, so the cast
        // yields a value from 0 to Integer.MAX_VALUE; low bits 0x80000005 give 5.
        int screenId = (int) (randomUUID.getLeastSignificantBits() & 2147483647L);
        // If those 31 bits are all zero, the high half of the UUID is tried, and Integer.MAX_VALUE
        // is the last resort.
        if (screenId == 0) {
            screenId = (int) (randomUUID.getMostSignificantBits() & 2147483647L);
            if (screenId == 0) {
                Log.e("GAv4", "UUID.randomUUID() returned 0.");
                screenId = Integer.MAX_VALUE;
            }
        }
        return screenId;
    }

    @Override
    public final String toString() {
        Map hashMap = new HashMap();
        hashMap.put("screenName", this.zzapl);
        hashMap.put("interstitial", this.zzdph);
        hashMap.put("automatic", this.zzdpi);
        hashMap.put("screenId", this.zzdpd);
        hashMap.put("referrerScreenId", this.zzdpe);
        hashMap.put("referrerScreenName", this.zzdpf);
        hashMap.put("referrerUri", this.zzdpg);
        return zzk(hashMap);
    }

    @Override
    public final void copyTo(DataType other) {
        // Throws ClassCastException when other is not a ScreenViewFields.
        ScreenViewFields target = (ScreenViewFields) other;
        if (!TextUtils.isEmpty(this.zzapl)) {
            target.zzapl = this.zzapl;
        }
        // A zero id counts as unset, so the target keeps its own id.
        if (this.zzdpd != 0) {
            target.zzdpd = this.zzdpd;
        }
        if (this.zzdpe != 0) {
            target.zzdpe = this.zzdpe;
        }
        if (!TextUtils.isEmpty(this.zzdpf)) {
            target.zzdpf = this.zzdpf;
        }
        if (!TextUtils.isEmpty(this.zzdpg)) {
            String str = this.zzdpg;
            if (TextUtils.isEmpty(str)) {
                target.zzdpg = null;
            } else {
                target.zzdpg = str;
            }
        }
        // Both flags are passed on only when true, so a merge never clears them in a target.
        if (this.zzdph) {
            target.zzdph = this.zzdph;
        }
        if (this.zzdpi) {
            target.zzdpi = this.zzdpi;
        }
    }

    public final String zzvu() {
        return this.zzapl;
    }

    public final int zzvv() {
        return this.zzdpd;
    }

    public final String zzvw() {
        return this.zzdpg;
    }
}
