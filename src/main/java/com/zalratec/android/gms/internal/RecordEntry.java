/*
 * Holds six lists of int indexes and reads and writes them as varint fields 1 to 6, one field
 * entry per value. Any other field passes through ProtoMessage's unknown-field store and is
 * written back after them.
 */
package com.zalratec.android.gms.internal;

import java.io.IOException;

/**
 * A rule of a served container, by indexes into the resource's lists: positive and negative
 * predicates (fields 1, 2), tags added and removed (3, 4), macros added and removed (5, 6).
 */
public final class RecordEntry extends ProtoMessage<RecordEntry> {
    private static final RecordEntry[] EMPTY = new RecordEntry[0];

    /**
     * Row field-1 holds that field's values in arrival order. Each row starts empty and grows by
     * one for each value read.
     */
    public int[][] indexes = new int[6][0];

    public RecordEntry() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    public static RecordEntry[] emptyArray() {
        return EMPTY;
    }

    @Override
    public final FieldMerger mergeFrom(CodedInputReader input) throws IOException {
        while (true) {
            int tag = input.readTag();
            int field = tag >>> 3;
            // A tag of 0 means the input has run out, so the message is complete.
            if (tag == 0) {
                return this;
            } else if ((tag & 7) == 0 && field >= 1 && field <= 6) {
                int[] list = this.indexes[field - 1];
                int[] grown = new int[list.length + 1];
                System.arraycopy(list, 0, grown, 0, list.length);
                grown[list.length] = input.readInt32();
                this.indexes[field - 1] = grown;
            } else if (!super.storeUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputWriter output) throws IOException {
        for (int field = 1; field <= 6; field++) {
            for (int index : this.indexes[field - 1]) {
                output.writeInt32(field, index);
            }
        }
        // Unknown fields follow all six lists, so the output order can differ from the input
        // order.
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // The size counts the same bytes writeTo emits: the stored unknown bytes plus each
        // tag-and-value pair.
        int size = super.computeSerializedSize();
        for (int field = 1; field <= 6; field++) {
            for (int index : this.indexes[field - 1]) {
                size += CodedOutputWriter.computeInt32Size(field, index);
            }
        }
        return size;
    }
}
