/*
 * Decodes protocol-buffer style fields from a slice of a byte array. position moves forward as
 * values are read, limit marks where the current message ends, and lastTag keeps the last tag so
 * that group and message ends can be checked. readTag starts each field, and skipField passes over
 * fields the caller does not handle.
 */
package com.zalratec.android.gms.internal;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Reads wire-format fields (varints, fixed-size values and length-delimited bytes) from a byte
 * array, within a limit that nested messages narrow.
 */
public final class CodedInputReader {
    private final byte[] buffer;
    private final int start;
    private int position;
    private int limit;
    private int lastTag;

    CodedInputReader(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.start = offset;
        this.position = offset;
        this.limit = offset + length;
    }

    /** The next field's tag, or 0 at the end of the input. */
    public int readTag() throws IOException {
        // Reaching the limit exactly is the normal end, and it is marked by tag 0, which
        // readMessage checks.
        if (this.position == this.limit) {
            this.lastTag = 0;
            return 0;
        }
        this.lastTag = readRawVarint32();
        if (this.lastTag == 0) {
            throw new IOException("Protocol message contained an invalid tag (zero).");
        }
        return this.lastTag;
    }

    void checkLastTagWas(int tag) throws IOException {
        if (this.lastTag != tag) {
            throw new IOException("Protocol message end-group tag did not match expected tag.");
        }
    }

    /** Skips the field whose tag was just read; false for an end-group tag. */
    boolean skipField(int tag) throws IOException {
        // The low three bits are the wire type: 0 varint, 1 eight bytes, 2 length-prefixed, 3 and
        // 4 group start and end, 5 four bytes.
        switch (tag & 7) {
            case 0:
                readRawVarint64();
                return true;
            case 1:
                skip(8);
                return true;
            case 2:
                skip(readRawVarint32());
                return true;
            case 3:
                int inner;
                do {
                    inner = readTag();
                } while (inner != 0 && skipField(inner));
                checkLastTagWas(((tag >>> 3) << 3) | 4);
                return true;
            case 4:
                return false;
            case 5:
                skip(4);
                return true;
            default:
                throw new IOException("Protocol message tag had invalid wire type.");
        }
    }

    private void skip(int count) throws IOException {
        // Rejects a negative count, which a length varint cut to int can produce, as well as a
        // count that runs past the limit.
        if (count < 0 || this.position + count > this.limit) {
            throw new IOException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
        }
        this.position += count;
    }

    public void readMessage(FieldMerger message) throws IOException {
        int length = readRawVarint32();
        if (length < 0 || this.position + length > this.limit) {
            throw new IOException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
        }
        int oldLimit = this.limit;
        // Narrowing the limit makes mergeFrom see tag 0 at the nested message's end. The check
        // then makes sure it stopped there and not on an end-group tag.
        this.limit = this.position + length;
        message.mergeFrom(this);
        checkLastTagWas(0);
        this.limit = oldLimit;
    }

    public String readString() throws IOException {
        int length = readRawVarint32();
        skip(length);
        // skip has already checked the bounds and moved past the bytes, so the string starts
        // length bytes back.
        return new String(this.buffer, this.position - length, length, StandardCharsets.UTF_8);
    }

    public int readInt32() throws IOException {
        return readRawVarint32();
    }

    public long readInt64() throws IOException {
        return readRawVarint64();
    }

    public boolean readBool() throws IOException {
        return readRawVarint32() != 0;
    }

    public int readRawVarint32() throws IOException {
        return (int) readRawVarint64();
    }

    public long readRawVarint64() throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (this.position == this.limit) {
                throw new IOException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
            }
            byte b = this.buffer[this.position++];
            // Each byte adds seven bits, lowest first, until a byte has its high bit clear: 0xAC
            // 0x02 gives 0x2C + (0x02 << 7) = 300. A tenth byte with the high bit set is
            // malformed.
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new IOException("CodedInputStream encountered a malformed varint.");
    }

    public int getPosition() {
        // Positions here, and in rewindTo and getData, are relative to the offset the reader was
        // built with.
        return this.position - this.start;
    }

    public void rewindTo(int position) {
        this.position = this.start + position;
    }

    byte[] getData(int from, int to) {
        return Arrays.copyOfRange(this.buffer, this.start + from, this.start + to);
    }
}
