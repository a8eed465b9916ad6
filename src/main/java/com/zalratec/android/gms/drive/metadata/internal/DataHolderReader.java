/*
 * Interface with a source-name getter and a method that loads from a DataHolder.
 */
package com.zalratec.android.gms.drive.metadata.internal;

import com.zalratec.android.gms.common.data.DataHolder;

public interface DataHolderReader {
    String getSourceName();

    void loadFrom(DataHolder dataHolder);
}
