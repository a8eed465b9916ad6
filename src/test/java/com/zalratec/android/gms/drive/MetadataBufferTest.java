/*
 * Builds a two-row DataHolder from Bundles and reads it through MetadataBuffer, checking that each
 * row gives back its values and that a column the holder lacks, or a null stored value, gives
 * null.
 */
package com.zalratec.android.gms.drive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.zalratec.android.gms.common.data.DataHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MetadataBufferTest {

    @Test
    public void rowsGiveTheirFieldsAndNothingForAMissingColumnOrValue() {
        Bundle first = new Bundle();
        first.putString("title", "a.pdf");
        first.putLong("fileSize", 3L);
        Bundle second = new Bundle();
        // The title column exists for this row, but its value is an explicit null.
        second.putString("title", null);
        second.putLong("fileSize", 9L);
        // The holder's only columns are title and fileSize, with status 0 and null as its last
        // argument, so mimeType is not a column.
        MetadataBuffer buffer = new MetadataBuffer(new DataHolder(new String[]{"title", "fileSize"}, Arrays.asList(first, second), 0, null));

        assertEquals("a.pdf", buffer.get(0).getTitle());
        assertEquals(3L, buffer.get(0).getFileSize());
        // mimeType is not a column of this holder, so its getter must return null rather than
        // fail.
        assertNull(buffer.get(0).getMimeType());
        assertNull(buffer.get(1).getTitle());
        assertEquals(9L, buffer.get(1).getFileSize());
    }
}
