package com.zalratec.android.gms.drive.metadata;

import android.os.Bundle;

import com.zalratec.android.gms.common.data.DataHolder;
import com.zalratec.android.gms.drive.metadata.internal.MetadataBundle;

/** A named metadata field: read from a data holder row, and kept in a Bundle under its name. */
public interface MetadataField<T> {

    String getName();

    /** The row's value; null when the row lacks the field's columns. */
    T zza(DataHolder dataHolder, int row, int column);

    /** Puts the row's value into dest; leaves dest as it is when the row lacks the field. */
    void zza(DataHolder dataHolder, MetadataBundle dest, int row, int column);

    void zza(T value, Bundle bundle);

    T zzm(Bundle bundle);
}
