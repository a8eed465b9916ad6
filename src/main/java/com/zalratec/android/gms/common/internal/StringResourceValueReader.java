/*
 * Looks up string resources by name within the resource package that owns the
 * common_google_play_services_unknown_issue string, found once in the constructor.
 */
package com.zalratec.android.gms.common.internal;

import android.content.Context;
import android.content.res.Resources;

import com.zalratec.android.gms.R;

public final class StringResourceValueReader {
    private final Resources zzfzj;
    private final String zzfzk;

    public StringResourceValueReader(Context context) {
        Preconditions.checkNotNull(context);
        this.zzfzj = context.getResources();
        this.zzfzk = this.zzfzj.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    public final String getString(String name) {
        int identifier = this.zzfzj.getIdentifier(name, "string", this.zzfzk);
        // getIdentifier yields 0 for a name with no string resource, since 0 is never a valid id,
        // and that case returns null instead of calling getString.
        return identifier == 0 ? null : this.zzfzj.getString(identifier);
    }
}
