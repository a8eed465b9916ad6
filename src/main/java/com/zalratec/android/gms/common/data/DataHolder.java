/*
 * Each row is a Bundle that maps column names to values. All the typed getters share the checks in
 * row(), then convert the value they find. writeToParcel writes four fields with ids 1 to 4, and
 * CREATOR reads them back in any order. close() only sets a flag: afterwards getCount is 0 and
 * every getter throws, but the rows are still held.
 */
package com.zalratec.android.gms.common.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelReader;
import com.zalratec.android.gms.internal.SafeParcelWriter;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Rows of named columns that a service sends back, with a status code and metadata. All rows are
 * held in one window, so the window index callers pass is not needed to find a row.
 */
public final class DataHolder extends AbstractSafeParcelable implements Closeable {
    public static final Parcelable.Creator<DataHolder> CREATOR = new Parcelable.Creator<DataHolder>() {
        @Override
        public DataHolder createFromParcel(Parcel parcel) {
            // Returns the parcel position where this object ends; fields are read until that
            // position is reached.
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String[] columns = null;
            List<Bundle> rows = null;
            int statusCode = 0;
            Bundle metadata = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // The low 16 bits of each field header hold the field id, and these match the ids
                // used in writeToParcel. Any other id is skipped, so a parcel with extra fields
                // still reads.
                switch (header & 0xffff) {
                    case 1:
                        columns = SafeParcelReader.createStringArray(parcel, header);
                        break;
                    case 2:
                        rows = SafeParcelReader.createTypedList(parcel, header, Bundle.CREATOR);
                        break;
                    case 3:
                        statusCode = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 4:
                        metadata = SafeParcelReader.createBundle(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            // A field that is missing keeps its default, null or 0; the constructor then turns
            // null columns and rows into empty ones.
            return new DataHolder(columns, rows, statusCode, metadata);
        }

        @Override
        public DataHolder[] newArray(int size) {
            return new DataHolder[size];
        }
    };
    private final String[] columns;
    private final List<Bundle> rows;
    private final int statusCode;
    private final Bundle metadata;
    private boolean closed;

    public DataHolder(String[] columns, List<Bundle> rows, int statusCode, Bundle metadata) {
        // Columns and rows are never null after this, but metadata can stay null.
        this.columns = columns == null ? new String[0] : columns;
        this.rows = rows == null ? new ArrayList<Bundle>() : rows;
        this.statusCode = statusCode;
        this.metadata = metadata;
    }

    public final int getStatusCode() {
        return this.statusCode;
    }

    public final Bundle getMetadata() {
        return this.metadata;
    }

    public final int getCount() {
        // Returns 0 once closed, even though the rows are still held.
        return this.closed ? 0 : this.rows.size();
    }

    public final boolean hasColumn(String column) {
        // Searches the column array with equals on every call. A column can be listed and still be
        // absent from a row's bundle, in which case it reads as null.
        return Arrays.asList(this.columns).contains(column);
    }

    private Bundle row(String column, int row) {
        // The checks run in this order, so a closed holder asked for an unknown column throws
        // "Buffer is closed." and not "No such column".
        if (this.closed) {
            throw new IllegalArgumentException("Buffer is closed.");
        }
        if (!hasColumn(column)) {
            throw new IllegalArgumentException("No such column: " + column);
        }
        if (row < 0 || row >= this.rows.size()) {
            throw new CursorIndexOutOfBoundsException(row, this.rows.size());
        }
        return this.rows.get(row);
    }

    public final boolean hasNull(String column, int row, int windowIndex) {
        // True both when the row maps the column to null and when the row has no entry for it.
        return row(column, row).get(column) == null;
    }

    public final String getString(String column, int row, int windowIndex) {
        Object value = row(column, row).get(column);
        // Values that are not strings are converted with String.valueOf; for example, a Long 5
        // gives "5".
        return value == null ? null : String.valueOf(value);
    }

    public final long getLong(String column, int row, int windowIndex) {
        Object value = row(column, row).get(column);
        // A missing or non-numeric value gives 0, which can't be told apart from a stored 0
        // without hasNull.
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    public final int getInteger(String column, int row, int windowIndex) {
        Object value = row(column, row).get(column);
        // intValue narrows the number; for example, a stored long 4294967297 gives 1.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public final boolean getBoolean(String column, int row, int windowIndex) {
        Object value = row(column, row).get(column);
        // A Boolean is returned as it is, and a number counts as true only when it equals 1; 2 and
        // any string give false.
        return value instanceof Boolean ? (Boolean) value : value instanceof Number && ((Number) value).longValue() == 1L;
    }

    public final synchronized boolean isClosed() {
        return this.closed;
    }

    @Override
    public final synchronized void close() {
        // Once closed, the holder can't be reopened.
        this.closed = true;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header opened here and closed by finishObjectHeader brackets the fields, so the
        // reader can find where the object ends.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeStringArray(parcel, 1, this.columns, false);
        SafeParcelWriter.writeTypedList(parcel, 2, this.rows, false);
        SafeParcelWriter.writeInt(parcel, 3, this.statusCode);
        SafeParcelWriter.writeBundle(parcel, 4, this.metadata, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    private static final class CursorIndexOutOfBoundsException extends IndexOutOfBoundsException {
        CursorIndexOutOfBoundsException(int row, int count) {
            // For example, row 5 of 3 rows gives "Index 5 requested, with a size of 3".
            super("Index " + row + " requested, with a size of " + count);
        }
    }
}
