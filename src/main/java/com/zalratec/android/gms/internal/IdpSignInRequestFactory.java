/*
 * Maps an AuthCredential to an IdpSignInRequest. It tests the credential's runtime class against
 * five credential types in turn and calls the matching type's static a method. The first match
 * wins, so the order of the checks matters if one listed type extends another.
 */
package com.zalratec.android.gms.internal;

import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.pdffile.auth.AuthCredential;
import com.zalratec.pdffile.auth.FacebookAuthCredential;
import com.zalratec.pdffile.auth.GithubAuthCredential;
import com.zalratec.pdffile.auth.GoogleAuthCredential;
import com.zalratec.pdffile.auth.TwitterAuthCredential;

/**
 * Converts a supported credential into a IdpSignInRequest by delegating to the matching credential class's
 * static a method.
 */
public final class IdpSignInRequestFactory {

    public IdpSignInRequestFactory() {
    }

    @NonNull
    public static IdpSignInRequest zza(@NonNull AuthCredential authcredential) {
        IdpSignInRequest idpsigninrequest;
        // A null credential is rejected here, before any class test.
        Preconditions.checkNotNull(authcredential);
        // isAssignableFrom also matches subclasses, so a subclass of GoogleAuthCredential takes
        // this branch too.
        if (GoogleAuthCredential.class.isAssignableFrom(authcredential.getClass())) {
            idpsigninrequest = GoogleAuthCredential.a((GoogleAuthCredential) authcredential);
        } else if (FacebookAuthCredential.class.isAssignableFrom(authcredential.getClass())) {
            idpsigninrequest = FacebookAuthCredential.a((FacebookAuthCredential) authcredential);
        } else if (TwitterAuthCredential.class.isAssignableFrom(authcredential.getClass())) {
            idpsigninrequest = TwitterAuthCredential.a((TwitterAuthCredential) authcredential);
        } else if (GithubAuthCredential.class.isAssignableFrom(authcredential.getClass())) {
            idpsigninrequest = GithubAuthCredential.a((GithubAuthCredential) authcredential);
        } else if (com.zalratec.pdffile.auth.IdpAuthCredential.class.isAssignableFrom(authcredential.getClass())) {
            idpsigninrequest = com.zalratec.pdffile.auth.IdpAuthCredential.a((com.zalratec.pdffile.auth.IdpAuthCredential) authcredential);
        } else {
            // Any credential class not assignable to one of the five types ends here with
            // IllegalArgumentException.
            throw new IllegalArgumentException("Unsupported credential type.");
        }
        return idpsigninrequest;
    }
}
