/*
 * Builds a wire-format byte stream in memory and returns everything written so far from
 * toByteArray. Each write method emits a varint tag, which is the field number shifted left three
 * bits with the wire type in the low bits. The value follows, either as a varint or as a
 * length-prefixed run of bytes. The static compute methods count bytes the same way the writers
 * do, so a message's size is known before writeMessage writes its length prefix.
 */
package com.zalratec.android.gms.internal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Writes wire-format fields; the static compute methods give the bytes a field takes.
 */
public final class CodedOutputWriter {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    CodedOutputWriter() {
    }

    byte[] toByteArray() {
        return this.out.toByteArray();
    }

    /**
     * Counts 7-bit groups. For 300, bits remain above the low seven, so one shift leaves 2 and the
     * result is 2. Any negative value takes 10 bytes, because the unsigned shift walks all 64
     * bits.
     */
    public static int computeRawVarint64Size(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    /**
     * The wire type is left out, but it cannot change the size, because it only fills the three
     * low bits the shift leaves zero.
     */
    private static int computeTagSize(int field) {
        return computeRawVarint64Size(field << 3);
    }

    public static int computeInt32Size(int field, int value) {
        return computeTagSize(field) + computeRawVarint64Size(value);
    }

    public static int computeInt64Size(int field, long value) {
        return computeTagSize(field) + computeRawVarint64Size(value);
    }

    /**
     * Zigzag mapping, the same as writeSInt64: -1 becomes 1 and 1 becomes 2, so small negatives
     * take one byte instead of ten.
     */
    public static int computeSInt64Size(int field, long value) {
        return computeTagSize(field) + computeRawVarint64Size((value << 1) ^ (value >> 63));
    }

    public static int computeBoolSize(int field, boolean value) {
        return computeTagSize(field) + 1;
    }

    public static int computeStringSize(int field, String value) {
        // The length counts UTF-8 bytes, not chars, to match what writeString writes.
        int length = value.getBytes(StandardCharsets.UTF_8).length;
        return computeTagSize(field) + computeRawVarint64Size(length) + length;
    }

    public static int computeMessageSize(int field, FieldMerger value) {
        int length = value.getSerializedSize();
        return computeTagSize(field) + computeRawVarint64Size(length) + length;
    }

    /**
     * Widening to long sign-extends, so a negative int takes ten bytes, as computeInt32Size also
     * counts.
     */
    void writeRawVarint32(int value) {
        writeRawVarint64(value);
    }

    /**
     * 300 is written as 0xAC then 0x02. The first byte holds the low seven bits with the
     * continuation bit set, and the second holds the rest.
     */
    void writeRawVarint64(long value) {
        while ((value & ~0x7FL) != 0) {
            this.out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        this.out.write((int) value);
    }

    void writeRawBytes(byte[] bytes) {
        this.out.write(bytes, 0, bytes.length);
    }

    private void writeTag(int field, int wireType) {
        writeRawVarint32((field << 3) | wireType);
    }

    public void writeInt32(int field, int value) throws IOException {
        writeTag(field, 0);
        writeRawVarint64(value);
    }

    public void writeInt64(int field, long value) throws IOException {
        writeTag(field, 0);
        writeRawVarint64(value);
    }

    public void writeSInt64(int field, long value) throws IOException {
        writeTag(field, 0);
        writeRawVarint64((value << 1) ^ (value >> 63));
    }

    public void writeBool(int field, boolean value) throws IOException {
        writeTag(field, 0);
        this.out.write(value ? 1 : 0);
    }

    public void writeString(int field, String value) throws IOException {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeTag(field, 2);
        writeRawVarint32(bytes.length);
        writeRawBytes(bytes);
    }

    public void writeMessage(int field, FieldMerger value) throws IOException {
        writeTag(field, 2);
        // This prefix must equal the number of bytes value.writeTo emits, or a reader would frame
        // everything after it wrongly.
        writeRawVarint32(value.getSerializedSize());
        value.writeTo(this);
    }
}
