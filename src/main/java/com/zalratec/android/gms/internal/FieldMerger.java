package com.zalratec.android.gms.internal;

import java.io.IOException;

/**
 * Base of the wire-format messages: each reads its fields from a CodedInputReader and writes them
 * to a CodedOutputWriter; the serialized size is computed from the fields and kept in cachedSize.
 */
public abstract class FieldMerger {
    protected volatile int cachedSize = -1;

    public static <T extends FieldMerger> T mergeFrom(T message, byte[] data) throws IOException {
        CodedInputReader reader = new CodedInputReader(data, 0, data.length);
        message.mergeFrom(reader);
        reader.checkLastTagWas(0);
        return message;
    }

    public static byte[] toByteArray(FieldMerger message) {
        CodedOutputWriter writer = new CodedOutputWriter();
        try {
            message.writeTo(writer);
        } catch (IOException e) {
            throw new RuntimeException("Serializing to a byte array threw an IOException (should never happen).", e);
        }
        return writer.toByteArray();
    }

    public abstract FieldMerger mergeFrom(CodedInputReader input) throws IOException;

    public void writeTo(CodedOutputWriter output) throws IOException {
    }

    protected int computeSerializedSize() {
        return 0;
    }

    public int getSerializedSize() {
        int size = computeSerializedSize();
        this.cachedSize = size;
        return size;
    }
}
