/*
 * Builds the PendingIntent that opens the credentials picker in hint mode. The intent carries
 * fixed extras for the request version and the request type, a null claimed calling package, and
 * the password specification and hint request, both written in as parcelables.
 */
package com.zalratec.android.gms.internal;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.zalratec.android.gms.auth.api.Auth;
import com.zalratec.android.gms.auth.api.credentials.HintRequest;
import com.zalratec.android.gms.auth.api.credentials.PasswordSpecification;
import com.zalratec.android.gms.common.internal.Preconditions;

public final class HintPickerIntentBuilder {
    public static PendingIntent zza(Context context, @Nullable Auth.AuthCredentialsOptions authCredentialsOptions, HintRequest hintRequest) {
        PasswordSpecification passwordSpecification;
        Preconditions.checkNotNull(context, "context must not be null");
        Preconditions.checkNotNull(hintRequest, "request must not be null");
        // A null options object and an options object without a specification both fall back to
        // PasswordSpecification.zzecu.
        if (authCredentialsOptions == null || authCredentialsOptions.zzaah() == null) {
            passwordSpecification = PasswordSpecification.zzecu;
        } else {
            passwordSpecification = authCredentialsOptions.zzaah();
        }
        // The cast makes putExtra store an explicit null String under ClaimedCallingPackage.
        Intent intent = new Intent("com.zalratec.android.gms.auth.api.credentials.PICKER").putExtra("com.zalratec.android.gms.credentials.hintRequestVersion", 2).putExtra("com.zalratec.android.gms.credentials.RequestType", "Hints").putExtra("com.zalratec.android.gms.credentials.ClaimedCallingPackage", (String) null);
        ParcelableUtil.writeToIntent(passwordSpecification, intent, "com.zalratec.android.gms.credentials.PasswordSpecification");
        ParcelableUtil.writeToIntent(hintRequest, intent, "com.zalratec.android.gms.credentials.HintRequest");
        // 134217728 is PendingIntent.FLAG_UPDATE_CURRENT
        return PendingIntent.getActivity(context, 2000, intent, 134217728);
    }
}
