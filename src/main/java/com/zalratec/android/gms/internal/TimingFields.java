/*
 * Holds a timing measurement in public fields: a variable name, a time in milliseconds, a category
 * and a label. toString maps them for zzk, and copyTo merges non-empty strings and a non-zero time
 * into another instance.
 */
package com.zalratec.android.gms.internal;

import android.text.TextUtils;

import com.zalratec.android.gms.analytics.DataType;

import java.util.HashMap;
import java.util.Map;

public final class TimingFields extends DataType {
    public String zzdos;
    public String mCategory;
    public String zzdpl;
    public long zzdpm;

    @Override
    public final String toString() {
        Map hashMap = new HashMap();
        hashMap.put("variableName", this.zzdpl);
        hashMap.put("timeInMillis", this.zzdpm);
        hashMap.put("category", this.mCategory);
        hashMap.put("label", this.zzdos);
        return zzk(hashMap);
    }

    @Override
    public final void copyTo(DataType other) {
        TimingFields target = (TimingFields) other;
        if (!TextUtils.isEmpty(this.zzdpl)) {
            target.zzdpl = this.zzdpl;
        }
        // A time of 0 ms counts as unset and is not copied, so a zero measurement cannot replace a
        // time already in the target.
        if (this.zzdpm != 0) {
            target.zzdpm = this.zzdpm;
        }
        if (!TextUtils.isEmpty(this.mCategory)) {
            target.mCategory = this.mCategory;
        }
        if (!TextUtils.isEmpty(this.zzdos)) {
            target.zzdos = this.zzdos;
        }
    }
}
