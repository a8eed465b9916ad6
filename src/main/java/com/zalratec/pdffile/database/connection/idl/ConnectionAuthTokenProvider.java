package com.zalratec.pdffile.database.connection.idl;

import android.os.IInterface;

/**
 * IConnectionAuthTokenProvider: where the connection's auth tokens come from, handed over at setup.
 */
public interface ConnectionAuthTokenProvider extends IInterface {
}
