/*
 * Holds the network, action and target strings of a social interaction in public fields. toString
 * maps them under named keys for the inherited zzk. copyTo overwrites a target's string only where
 * this instance's value is non-empty.
 */
package com.zalratec.android.gms.internal;

import android.text.TextUtils;

import com.zalratec.android.gms.analytics.DataType;

import java.util.HashMap;
import java.util.Map;

public final class SocialFields extends DataType {
    public String zzdor;
    public String zzdpj;
    public String zzdpk;

    @Override
    public final String toString() {
        Map hashMap = new HashMap();
        hashMap.put("network", this.zzdpj);
        hashMap.put("action", this.zzdor);
        hashMap.put("target", this.zzdpk);
        return zzk(hashMap);
    }

    @Override
    public final void copyTo(DataType other) {
        // Other DataType subtypes make this cast throw ClassCastException.
        SocialFields target = (SocialFields) other;
        if (!TextUtils.isEmpty(this.zzdpj)) {
            target.zzdpj = this.zzdpj;
        }
        if (!TextUtils.isEmpty(this.zzdor)) {
            target.zzdor = this.zzdor;
        }
        if (!TextUtils.isEmpty(this.zzdpk)) {
            target.zzdpk = this.zzdpk;
        }
    }
}
