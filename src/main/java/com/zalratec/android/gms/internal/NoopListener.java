package com.zalratec.android.gms.internal;

import com.zalratec.pdffile.database.ErrorReporter;
import com.zalratec.pdffile.database.UploadTask;
import com.zalratec.pdffile.database.ValueListener;

/**
 * Value listener that ignores both data changes and cancellation.
 */
final class NoopListener implements ValueListener
{
    NoopListener(Repo repo)
    {
    }

    @Override
    public void onCancelled(ErrorReporter error)
    {
    }

    @Override
    public void onDataChange(UploadTask snapshot)
    {
    }
}
