/*
 * Pairs a signed-in user with additional user info derived from that user's provider entries. The
 * constructor scans getProviderDataList for raw user info and builds an AdditionalUserInfoImpl
 * from it. If no entry has any, it builds one holding only the new-user flag.
 */
package com.zalratec.android.gms.internal;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.pdffile.auth.AdditionalUserInfo;
import com.zalratec.pdffile.auth.SignInResult;
import com.zalratec.pdffile.auth.FirebaseUser;

import java.util.List;

public final class SignInResultImpl implements SignInResult {

    private FirebaseUserImpl zzmdc;
    private AdditionalUserInfoImpl zzmdd;

    public SignInResultImpl(@NonNull FirebaseUserImpl firebaseuserimpl) {
        zzmdc = Preconditions.checkNotNull(firebaseuserimpl);
        List<ProviderUserInfoEntry> list = zzmdc.getProviderDataList();
        zzmdd = null;
        // Each entry with non-empty raw info replaces the previous result, so the last such entry
        // wins; with entries A and B both carrying info, B's provider and info are used.
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(list.get(i).getRawUserInfo())) {
                zzmdd = new AdditionalUserInfoImpl(list.get(i).getProviderId(), list.get(i).getRawUserInfo(), firebaseuserimpl.isNewUser());
            }
        }

        // Reached when the list is empty or no entry has raw info, so getAdditionalUserInfo never
        // returns null after construction.
        if (zzmdd == null) {
            zzmdd = new AdditionalUserInfoImpl(firebaseuserimpl.isNewUser());
        }
    }

    @Nullable
    public final AdditionalUserInfo getAdditionalUserInfo() {
        return zzmdd;
    }

    @Override
    @Nullable
    public final FirebaseUser getUser() {
        return zzmdc;
    }
}
