/*
 * Reports the source name "parentsExtraHolder" and passes any DataHolder it is given to
 * ExtraHolderStore.store unchanged.
 */
package com.zalratec.android.gms.drive.metadata.internal;

import com.zalratec.android.gms.common.data.DataHolder;

final class ParentsExtraHolderHandler
        implements DataHolderReader {

    @Override
    public final String getSourceName() {
        return "parentsExtraHolder";
    }

    @Override
    public final void loadFrom(DataHolder dataHolder) {
        ExtraHolderStore.store(dataHolder);
    }
}
