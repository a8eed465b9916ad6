package com.zalratec.android.gms.internal;

import com.zalratec.pdffile.FirebaseApp;

/**
 * Declares no members of its own beyond FirebaseApp.ErrorReporter.
 */
public final class NoOpListener implements FirebaseApp.ErrorReporter {
}
