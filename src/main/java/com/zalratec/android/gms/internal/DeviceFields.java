/*
 * Holds a language string and five integer screen and viewport dimensions. toString gathers them
 * under named keys and passes the map to the inherited zzk. copyTo merges this object into another
 * of the same class, skipping values that are unset.
 */
package com.zalratec.android.gms.internal;

import android.text.TextUtils;

import com.zalratec.android.gms.analytics.DataType;

import java.util.HashMap;
import java.util.Map;

public final class DeviceFields extends DataType {
    /**
     * Language value; null or empty counts as unset, so copyTo does not copy it.
     */
    private String zzdon;
    public int zzdoo;
    public int zzcfx;
    public int zzcfw;
    public int zzdoq;
    public int zzdop;

    public final String getLanguage() {
        return this.zzdon;
    }

    public final void setLanguage(String language) {
        this.zzdon = language;
    }

    @Override
    public final String toString() {
        Map hashMap = new HashMap();
        hashMap.put("language", this.zzdon);
        hashMap.put("screenColors", this.zzdoo);
        hashMap.put("screenWidth", this.zzcfw);
        hashMap.put("screenHeight", this.zzcfx);
        hashMap.put("viewportWidth", this.zzdop);
        hashMap.put("viewportHeight", this.zzdoq);
        return zzk(hashMap);
    }

    @Override
    public final void copyTo(DataType other) {
        // The cast throws ClassCastException if other is not a DeviceFields.
        DeviceFields target = (DeviceFields) other;
        // Zero means unset here, so a source with screenColors 0 leaves a target value such as 24
        // unchanged.
        if (this.zzdoo != 0) {
            target.zzdoo = this.zzdoo;
        }
        if (this.zzcfw != 0) {
            target.zzcfw = this.zzcfw;
        }
        if (this.zzcfx != 0) {
            target.zzcfx = this.zzcfx;
        }
        if (this.zzdop != 0) {
            target.zzdop = this.zzdop;
        }
        if (this.zzdoq != 0) {
            target.zzdoq = this.zzdoq;
        }
        if (!TextUtils.isEmpty(this.zzdon)) {
            target.zzdon = this.zzdon;
        }
    }
}
