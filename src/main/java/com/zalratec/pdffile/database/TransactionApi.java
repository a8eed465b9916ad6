package com.zalratec.pdffile.database;

import com.zalratec.android.gms.internal.Node;

/**
 * A transaction as the engine runs it.
 */
public final class TransactionApi {
    private TransactionApi() {
    }

    public interface ResultHandler {
        /**
         * The new value for the current one, or null to abort the transaction.
         */
        Node doTransaction(Node current);

        void onEvent(DatabaseError error, boolean committed, DataSnapshot snapshot);
    }
}
