package com.zalratec.android.gms.internal;

/**
 * Starts and stops the listens a sync tree's views need.
 */
interface ListenProvider {
    void startListening(ListenSpec spec, ListenInfo info, ListenHashSource hash, CompletionListener listener);

    void stopListening(ListenSpec spec, ListenInfo info);
}
