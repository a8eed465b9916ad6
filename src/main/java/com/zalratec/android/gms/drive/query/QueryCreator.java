/*
 * Rebuilds a Query from a parcel in the safe-parcel field layout. createFromParcel reads the
 * object header to find where the object ends. It then loops over tagged fields, decoding each
 * known id into a local and skipping the rest, and passes the collected values to the Query
 * constructor. Nested parts are decoded by the creators of CompoundFilter, SortOrder and
 * DriveSpace.
 */
package com.zalratec.android.gms.drive.query;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.DriveSpace;
import com.zalratec.android.gms.drive.query.internal.CompoundFilter;
import com.zalratec.android.gms.internal.SafeParcelReader;

import java.util.ArrayList;

public final class QueryCreator implements Parcelable.Creator<Query> {
    /**
     * Fields may arrive in any order. An absent field keeps its default of null or false, and if
     * an id appears twice the later value wins because each pass overwrites the local.
     */
    @Override
    public final Query createFromParcel(Parcel parcel) {
        ArrayList newSpaces;
        boolean newSecondFlag;
        boolean newFirstFlag;
        String newText;
        ArrayList newStringList;
        SortOrder newSortOrder;
        CompoundFilter newFilter;
        // end is the parcel position where this object's data stops, and the loop below reads
        // fields only while the position is before it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        CompoundFilter filter = null;
        String text = null;
        SortOrder sortOrder = null;
        ArrayList stringList = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        ArrayList spaces = null;
        while (parcel.dataPosition() < end) {
            // Each pass snapshots all seven locals, and every case copies the six it does not
            // decode from these snapshots, so the assignments after the switch change only the
            // field just read.
            CompoundFilter prevFilter = filter;
            String prevText = text;
            SortOrder prevSortOrder = sortOrder;
            ArrayList prevStringList = stringList;
            boolean prevFirstFlag = firstFlag;
            boolean prevSecondFlag = secondFlag;
            ArrayList prevSpaces = spaces;
            // The whole header, not only the masked id, is handed to each reader call below.
            int readInt = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (0xffff & readInt) {
                // Id 1 is the filter tree, decoded through CompoundFilter.CREATOR; there is no
                // case for id 2, so such a field falls to the default and is skipped.
                case 1:
                    newFilter = SafeParcelReader.createParcelable(parcel, readInt, CompoundFilter.CREATOR);
                    newSpaces = prevSpaces;
                    newSecondFlag = prevSecondFlag;
                    newFirstFlag = prevFirstFlag;
                    newText = prevText;
                    newStringList = prevStringList;
                    newSortOrder = prevSortOrder;
                    break;
                case 3:
                    newText = SafeParcelReader.createString(parcel, readInt);
                    newFilter = prevFilter;
                    newSpaces = prevSpaces;
                    newSecondFlag = prevSecondFlag;
                    newFirstFlag = prevFirstFlag;
                    newStringList = prevStringList;
                    newSortOrder = prevSortOrder;
                    break;
                case 4:
                    newSortOrder = SafeParcelReader.createParcelable(parcel, readInt, SortOrder.CREATOR);
                    newFilter = prevFilter;
                    newSpaces = prevSpaces;
                    newSecondFlag = prevSecondFlag;
                    newFirstFlag = prevFirstFlag;
                    newText = prevText;
                    newStringList = prevStringList;
                    break;
                case 5:
                    newStringList = SafeParcelReader.createStringList(parcel, readInt);
                    newFilter = prevFilter;
                    newSpaces = prevSpaces;
                    newSecondFlag = prevSecondFlag;
                    newFirstFlag = prevFirstFlag;
                    newText = prevText;
                    newSortOrder = prevSortOrder;
                    break;
                case 6:
                    // Id 6 sets the first flag and id 8 the second; both are read as booleans.
                    newFirstFlag = SafeParcelReader.readBoolean(parcel, readInt);
                    newFilter = prevFilter;
                    newSpaces = prevSpaces;
                    newSecondFlag = prevSecondFlag;
                    newText = prevText;
                    newStringList = prevStringList;
                    newSortOrder = prevSortOrder;
                    break;
                case 7:
                    newSpaces = SafeParcelReader.createTypedList(parcel, readInt, DriveSpace.CREATOR);
                    newFilter = prevFilter;
                    newSecondFlag = prevSecondFlag;
                    newFirstFlag = prevFirstFlag;
                    newText = prevText;
                    newStringList = prevStringList;
                    newSortOrder = prevSortOrder;
                    break;
                case 8:
                    newSecondFlag = SafeParcelReader.readBoolean(parcel, readInt);
                    newFilter = prevFilter;
                    newSpaces = prevSpaces;
                    newFirstFlag = prevFirstFlag;
                    newText = prevText;
                    newStringList = prevStringList;
                    newSortOrder = prevSortOrder;
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, and every local keeps its
                    // previous value.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    newFilter = prevFilter;
                    newSpaces = prevSpaces;
                    newSecondFlag = prevSecondFlag;
                    newFirstFlag = prevFirstFlag;
                    newText = prevText;
                    newStringList = prevStringList;
                    newSortOrder = prevSortOrder;
                    break;
            }
            sortOrder = newSortOrder;
            stringList = newStringList;
            text = newText;
            firstFlag = newFirstFlag;
            secondFlag = newSecondFlag;
            spaces = newSpaces;
            filter = newFilter;
        }
        // Called once the loop stops, with the same end bound found at the start.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order is not id order: the string list is id 5, and spaces (id 7) sits between
        // the first flag (id 6) and the second flag (id 8).
        return new Query(filter, text, sortOrder, stringList, firstFlag, spaces, secondFlag);
    }

    /**
     * Used by the Parcelable framework to allocate typed arrays; entries start null.
     */
    @Override
    public final Query[] newArray(int i) {
        return new Query[i];
    }
}
