/*
 * Holds the category, action, label and numeric value of an event. toString lists the four under
 * named keys for the inherited zzk, and copyTo merges them into another instance, skipping empty
 * strings and a zero value.
 */
package com.zalratec.android.gms.internal;

import android.text.TextUtils;

import com.zalratec.android.gms.analytics.DataType;

import java.util.HashMap;
import java.util.Map;

public final class EventFields extends DataType {
    private String zzdor;
    private String mCategory;
    private String zzdos;
    private long zzdot;

    public final String getAction() {
        return this.zzdor;
    }

    public final String getCategory() {
        return this.mCategory;
    }

    public final String getLabel() {
        return this.zzdos;
    }

    public final long getValue() {
        return this.zzdot;
    }

    @Override
    public final String toString() {
        Map hashMap = new HashMap();
        hashMap.put("category", this.mCategory);
        hashMap.put("action", this.zzdor);
        hashMap.put("label", this.zzdos);
        hashMap.put("value", this.zzdot);
        return zzk(hashMap);
    }

    @Override
    public final void copyTo(DataType other) {
        // Throws ClassCastException when other is a different DataType subtype.
        EventFields target = (EventFields) other;
        if (!TextUtils.isEmpty(this.mCategory)) {
            target.mCategory = this.mCategory;
        }
        if (!TextUtils.isEmpty(this.zzdor)) {
            target.zzdor = this.zzdor;
        }
        if (!TextUtils.isEmpty(this.zzdos)) {
            target.zzdos = this.zzdos;
        }
        // A value of 0 counts as unset, so it never overwrites a non-zero target value; negative
        // values are copied.
        if (this.zzdot != 0) {
            target.zzdot = this.zzdot;
        }
    }
}
