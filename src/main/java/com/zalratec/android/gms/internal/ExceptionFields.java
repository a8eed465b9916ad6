/*
 * Holds an exception's description and fatal flag, prints them as a map, and merges them into
 * another instance, with empty values left out of the merge.
 */
package com.zalratec.android.gms.internal;

import android.text.TextUtils;

import com.zalratec.android.gms.analytics.DataType;

import java.util.HashMap;
import java.util.Map;

public final class ExceptionFields extends DataType {
    public String zzdou;
    public boolean zzdov;

    @Override
    public final String toString() {
        Map hashMap = new HashMap();
        hashMap.put("description", this.zzdou);
        hashMap.put("fatal", this.zzdov);
        return zzk(hashMap);
    }

    @Override
    public final void copyTo(DataType other) {
        // The fatal flag can only be turned on in target, never cleared back to false.
        ExceptionFields target = (ExceptionFields) other;
        // TextUtils.isEmpty is true for null as well as for an empty string, so neither one
        // replaces the target's description.
        if (!TextUtils.isEmpty(this.zzdou)) {
            target.zzdou = this.zzdou;
        }
        if (this.zzdov) {
            target.zzdov = this.zzdov;
        }
    }
}
