package com.zalratec.android.gms.internal;

import java.io.IOException;

/**
 * A message whose fields this client does not read; they are kept and written back unchanged.
 */
public final class RecordEntry extends ProtoMessage<RecordEntry> {
    private static final RecordEntry[] EMPTY = new RecordEntry[0];

    public RecordEntry() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    public static RecordEntry[] emptyArray() {
        return EMPTY;
    }

    @Override
    public final FieldMerger mergeFrom(CodedInputReader input) throws IOException {
        int tag;
        while ((tag = input.readTag()) != 0 && super.storeUnknownField(input, tag)) {
        }
        return this;
    }
}
