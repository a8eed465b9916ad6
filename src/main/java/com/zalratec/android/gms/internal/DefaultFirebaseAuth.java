/*
 * Concrete, final FirebaseAuth for one app that adds nothing to the base class; all setup happens
 * in the superclass constructor.
 */
package com.zalratec.android.gms.internal;

import android.support.annotation.NonNull;

import com.zalratec.pdffile.FirebaseApp;
import com.zalratec.pdffile.auth.FirebaseAuth;

public final class DefaultFirebaseAuth extends FirebaseAuth {
    public DefaultFirebaseAuth(@NonNull FirebaseApp firebaseApp) {
        super(firebaseApp);
    }
}
