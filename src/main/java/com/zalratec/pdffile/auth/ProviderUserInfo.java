package com.zalratec.pdffile.auth;

import android.net.Uri;

/**
 * What one sign-in provider knows of a user.
 */
public interface ProviderUserInfo {
    String getUid();

    String getProviderId();

    String getDisplayName();

    String getEmail();

    String getPhoneNumber();

    Uri getPhotoUrl();
}
