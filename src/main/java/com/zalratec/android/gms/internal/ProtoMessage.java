package com.zalratec.android.gms.internal;

import java.io.IOException;
import java.util.Arrays;

/**
 * A message that keeps the fields it does not know, as their raw bytes, and writes them back
 * after its own fields.
 */
public abstract class ProtoMessage<M extends ProtoMessage<M>> extends FieldMerger {
    protected UnknownFieldData unknownFieldData;

    /**
     * Copies the field under tag, tag included, into unknownFieldData. False at the end of a group.
     */
    protected final boolean storeUnknownField(CodedInputReader input, int tag) throws IOException {
        int start = input.getPosition();
        if (!input.skipField(tag)) {
            return false;
        }
        if (this.unknownFieldData == null) {
            this.unknownFieldData = new UnknownFieldData();
        }
        CodedOutputWriter tagBytes = new CodedOutputWriter();
        tagBytes.writeRawVarint32(tag);
        this.unknownFieldData.append(tagBytes.toByteArray());
        this.unknownFieldData.append(input.getData(start, input.getPosition()));
        return true;
    }

    @Override
    public void writeTo(CodedOutputWriter output) throws IOException {
        if (this.unknownFieldData != null) {
            output.writeRawBytes(this.unknownFieldData.bytes());
        }
    }

    @Override
    protected int computeSerializedSize() {
        return this.unknownFieldData == null ? 0 : this.unknownFieldData.bytes().length;
    }

    /** The raw bytes of the fields a message did not know. */
    public static final class UnknownFieldData {
        private byte[] data = new byte[0];

        void append(byte[] more) {
            byte[] joined = Arrays.copyOf(this.data, this.data.length + more.length);
            System.arraycopy(more, 0, joined, this.data.length, more.length);
            this.data = joined;
        }

        byte[] bytes() {
            return this.data;
        }

        public boolean isEmpty() {
            return this.data.length == 0;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof UnknownFieldData && Arrays.equals(this.data, ((UnknownFieldData) o).data);
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(this.data);
        }
    }
}
