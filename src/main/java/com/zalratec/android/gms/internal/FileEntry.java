/*
 * A name and an ItemEntry value that are read from and written to the wire format, with
 * unrecognised fields kept by the base class. mergeFrom reads tags until the input ends. writeTo
 * writes only the fields that are set, and computeSerializedSize counts those same fields, so the
 * size matches what writeTo writes.
 */
package com.zalratec.android.gms.internal;

import java.io.IOException;

/**
 * A supplemental entry served with a container: its name (field 1) and value (field 2).
 */
public final class FileEntry extends ProtoMessage<FileEntry> {
    /**
     * One shared empty array lets callers that need no entries avoid allocating one.
     */
    private static final FileEntry[] EMPTY = new FileEntry[0];

    public String name = "";
    public ItemEntry value = null;

    public FileEntry() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    public static FileEntry[] emptyArray() {
        return EMPTY;
    }

    @Override
    public final FieldMerger mergeFrom(CodedInputReader input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // A tag of 0 means the input is exhausted, which FieldMerger.mergeFrom then
                // confirms with checkLastTagWas(0).
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2, length-delimited: (1 << 3) | 2 = 10.
                case 10:
                    this.name = input.readString();
                    break;
                // Tag 18 is field 2, length-delimited: (2 << 3) | 2 = 18. A repeated occurrence
                // merges into the existing ItemEntry instead of replacing it.
                case 18:
                    if (this.value == null) {
                        this.value = new ItemEntry();
                    }
                    input.readMessage(this.value);
                    break;
                default:
                    // When storeUnknownField returns false, parsing of this message stops there.
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputWriter output) throws IOException {
        // An empty name is the default and is not written, and computeSerializedSize applies the
        // same check.
        if (!this.name.equals("")) {
            output.writeString(1, this.name);
        }
        if (this.value != null) {
            output.writeMessage(2, this.value);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.name.equals("")) {
            size += CodedOutputWriter.computeStringSize(1, this.name);
        }
        if (this.value != null) {
            size += CodedOutputWriter.computeMessageSize(2, this.value);
        }
        return size;
    }

    @Override
    public final String toString() {
        return "FileEntry " + this.name;
    }
}
