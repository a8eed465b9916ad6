/*
 * Contract for opening an input stream by asset key and for closing the source itself.
 */
package com.zalratec.android.gms.internal;

import java.io.IOException;
import java.io.InputStream;

public interface StreamSource {
    void close();

    InputStream openStream(String assetKey) throws IOException;
}
