/*
 * Wraps a compound filter in FilterHolder, sends it through a Parcel, and checks that the filter
 * read back prints the same tree and is still seen by TagPresenceVisitor as containing a tag.
 */
package com.zalratec.android.gms.drive.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.zalratec.android.gms.drive.query.internal.ComparisonFilter;
import com.zalratec.android.gms.drive.query.internal.CompoundFilter;
import com.zalratec.android.gms.drive.query.internal.FilterHolder;
import com.zalratec.android.gms.drive.query.internal.Operator;
import com.zalratec.android.gms.drive.query.internal.TagFilter;
import com.zalratec.android.gms.drive.query.internal.TagPresenceVisitor;
import com.zalratec.android.gms.internal.MimeTypeField;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    @Test
    public void compoundFilterComesBackFromItsParcelWithItsFieldsAndTag() {
        // An AND of a mime type equality and a tag filter, so the parcel has to carry a nested
        // tree holding two different kinds of filter.
        Filter filter = new CompoundFilter(Operator.AND,
                new ComparisonFilter<>(Operator.EQUAL, new MimeTypeField(0), "application/pdf"), new TagFilter("starred"));
        Parcel parcel = Parcel.obtain();
        // The filter is written through its holder and read back through FilterHolder.CREATOR,
        // then unwrapped with getFilter.
        new FilterHolder(filter).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Filter read = FilterHolder.CREATOR.createFromParcel(parcel).getFilter();
        parcel.recycle();

        // The string names the operator, field and value of each child in order, so a match shows
        // that the tree came back with its shape and contents intact.
        assertEquals("Filter[and(cmp(=,mimeType,application/pdf),tag(starred))]", read.toString());
        assertTrue(TagPresenceVisitor.containsTag(read));
        // A TagFilter with an empty tag, alone under OR, must not count as containing a tag.
        assertFalse(TagPresenceVisitor.containsTag(new CompoundFilter(Operator.OR, new TagFilter(""))));
    }
}
