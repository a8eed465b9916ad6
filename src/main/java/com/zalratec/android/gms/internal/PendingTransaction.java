/*
 * Holds one queued transaction on a database path together with its retry count, its snapshot,
 * update and result nodes, and its error, ordered by timestamp.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.pdffile.database.DatabaseError;
import com.zalratec.pdffile.database.TransactionApi;
import com.zalratec.pdffile.database.ValueEventListener;

/**
 * The fields other than timestamp are package-visible and mutable, so code in this package updates
 * them directly.
 */
final class PendingTransaction implements Comparable {
    Path path;
    int retryCount;
    Node snapshot;
    ValueEventListener options;
    boolean retryable;
    TransactionApi.ResultHandler callback;
    Node update;
    int priority;
    long sequence;
    private long timestamp;
    Node result;
    DatabaseError error;

    PendingTransaction(Path path, TransactionApi.ResultHandler callback, ValueEventListener options, int priority, boolean retryable, long timestamp) {
        this.path = path;
        this.callback = callback;
        this.options = options;
        this.priority = priority;
        // Each new transaction begins with zero retries and with no error, snapshot, update or
        // result.
        retryCount = 0;
        this.retryable = retryable;
        this.timestamp = timestamp;
        error = null;
        snapshot = null;
        update = null;
        result = null;
    }

    /**
     * Orders operations by timestamp alone, so earlier ones sort first. Comparing avoids
     * subtraction overflow: timestamps 5 and 9 give -1, equal timestamps give 0.
     */
    @Override
    public final int compareTo(Object obj) {
        // Comparing with anything other than a PendingTransaction throws ClassCastException.
        PendingTransaction other = (PendingTransaction) obj;
        return (timestamp < other.timestamp ? -1 : (timestamp == other.timestamp ? 0 : 1));
    }
}
