package com.zalratec.android.gms.auth.api.signin;

import android.os.Bundle;

/**
 * Extra options a sign-in can carry for another API: its type and its values.
 */
public interface GoogleSignInOptionsExtension {
    int getExtensionType();

    Bundle toBundle();
}
