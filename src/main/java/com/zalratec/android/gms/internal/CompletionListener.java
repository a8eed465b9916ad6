package com.zalratec.android.gms.internal;

import com.zalratec.pdffile.database.DatabaseError;

import java.util.List;

/**
 * Told when a listen has been answered (a null error on success); returns the events that follow.
 */
interface CompletionListener {
    List<? extends Event> onComplete(DatabaseError error);
}
