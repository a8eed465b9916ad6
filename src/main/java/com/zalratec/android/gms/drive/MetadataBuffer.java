package com.zalratec.android.gms.drive;

import com.zalratec.android.gms.common.data.AbstractDataBuffer;
import com.zalratec.android.gms.common.data.DataHolder;
import com.zalratec.android.gms.drive.metadata.MetadataField;
import com.zalratec.android.gms.drive.metadata.internal.MetadataBundle;
import com.zalratec.android.gms.internal.MetadataImpl;

/** The metadata of query results, one row of the data holder each. */
public final class MetadataBuffer extends AbstractDataBuffer<Metadata> {
    private static final MetadataField<?>[] FIELDS = {Metadata.TITLE, Metadata.FILE_SIZE, Metadata.MIME_TYPE, Metadata.MODIFIED_TIME};

    public MetadataBuffer(DataHolder dataHolder) {
        super(dataHolder);
    }

    /** The row's fields as the holder has them; a field whose column the holder lacks is left out. */
    @Override
    public final Metadata get(int row) {
        MetadataBundle bundle = MetadataBundle.zzapd();
        for (MetadataField<?> field : FIELDS) {
            field.zza(mDataHolder, bundle, row, 0);
        }
        return new MetadataImpl(bundle);
    }
}
