/*
 * Holds the app's name, id, version and installer id. It can merge them into another AppFields or
 * render them as text through the base class's zzk.
 */
package com.zalratec.android.gms.internal;

import android.text.TextUtils;

import com.zalratec.android.gms.analytics.DataType;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's name, id, version and installer, reported as one hit section.
 */
public final class AppFields extends DataType {
    public String appName;
    public String appId;
    public String appVersion;
    public String appInstallerId;

    @Override
    public final String toString() {
        Map<String, Object> fields = new HashMap<String, Object>();
        fields.put("appName", this.appName);
        fields.put("appId", this.appId);
        fields.put("appVersion", this.appVersion);
        fields.put("appInstallerId", this.appInstallerId);
        return zzk(fields);
    }

    @Override
    public final void copyTo(DataType other) {
        // The other object must be an AppFields, or the cast throws ClassCastException.
        AppFields target = (AppFields) other;
        // Only non-empty values are copied, so a null or empty field here never clears a value the
        // target already has; for example, a null appVersion leaves the target's version as it
        // was.
        if (!TextUtils.isEmpty(this.appName)) {
            target.appName = this.appName;
        }
        if (!TextUtils.isEmpty(this.appId)) {
            target.appId = this.appId;
        }
        if (!TextUtils.isEmpty(this.appVersion)) {
            target.appVersion = this.appVersion;
        }
        if (!TextUtils.isEmpty(this.appInstallerId)) {
            target.appInstallerId = this.appInstallerId;
        }
    }
}
