package com.zalratec.android.gms.internal;

import com.zalratec.pdffile.database.connection.idl.ListenHashProvider;

/**
 * Starts and stops the listens a sync tree's views need.
 */
interface ListenProvider {
    void startListening(ListenSpec spec, ListenInfo info, ListenHashProvider hash, CompletionListener listener);

    void stopListening(ListenSpec spec, ListenInfo info);
}
