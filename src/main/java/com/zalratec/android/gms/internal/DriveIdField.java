package com.zalratec.android.gms.internal;

import android.os.Bundle;

import com.zalratec.android.gms.common.data.DataHolder;
import com.zalratec.android.gms.drive.DriveId;
import com.zalratec.android.gms.drive.metadata.AbstractMetadataField;

/**
 * The DriveId of the resource: kept in a bundle as the parcelable DriveId, in a holder column as
 * its string encoding.
 */
public final class DriveIdField extends AbstractMetadataField<DriveId> {
    public DriveIdField(String name, int version) {
        super(name, version);
    }

    @Override
    protected final void putValueInBundle(Bundle bundle, DriveId value) {
        bundle.putParcelable(getName(), value);
    }

    @Override
    protected final DriveId readValueFromHolder(DataHolder dataHolder, int row, int column) {
        return DriveId.decodeFromString(dataHolder.getString(getName(), row, column));
    }

    @Override
    protected final DriveId readValueFromBundle(Bundle bundle) {
        return bundle.getParcelable(getName());
    }
}
