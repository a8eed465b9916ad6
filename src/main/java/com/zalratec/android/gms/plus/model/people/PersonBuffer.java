package com.zalratec.android.gms.plus.model.people;

import com.zalratec.android.gms.common.data.AbstractDataBuffer;
import com.zalratec.android.gms.common.data.DataHolder;
import com.zalratec.android.gms.internal.PersonEntity;

import java.util.Arrays;
import java.util.HashSet;

/**
 * People of a loaded page, one per row of the holder (columns personId, displayName and url).
 */
public final class PersonBuffer extends AbstractDataBuffer<Person> {
    public PersonBuffer(DataHolder dataHolder) {
        super(dataHolder);
    }

    @Override
    public final Person get(int position) {
        // Only the fields a row carries are marked as set: 9 display name, 14 id, 27 url.
        return new PersonEntity(new HashSet<>(Arrays.asList(9, 14, 27)), 1, null, null, null, null, 0, null, null,
                mDataHolder.getString("displayName", position, 0), 0, mDataHolder.getString("personId", position, 0),
                null, false, null, null, null, 0, null, null, 0, 0, null, mDataHolder.getString("url", position, 0), null, false);
    }
}
