package com.zalratec.android.gms.internal;

import com.zalratec.pdffile.AppInstance;

/**
 * Declares no members of its own beyond AppInstance.ErrorReporter.
 */
public final class NoOpListener implements AppInstance.ErrorReporter {
}
