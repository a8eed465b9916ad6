/*
 * Holds a version code, a sequence number, an end time and a last-access time as a protobuf-style
 * message. mergeFrom reads them from a CodedInputReader, writeTo emits all four in field order
 * followed by the retained unknown fields, and computeSerializedSize adds up the same four fields
 * plus the superclass's share. equals and hashCode cover the same four fields and treat null and
 * empty unknown-field stores alike.
 */
package com.zalratec.android.gms.internal;

import java.io.IOException;

public final class VersionedSequenceInfo extends ProtoMessage<VersionedSequenceInfo> {

    public int versionCode;

    public long sequenceNumber;

    public long endTime;

    public long lastAccessTime;

    /**
     * Version defaults to 1 and the three longs to -1, which zigzag encodes as a single 1.
     */
    public VersionedSequenceInfo() {
        this.versionCode = 1;
        this.sequenceNumber = -1L;
        this.endTime = -1L;
        this.lastAccessTime = -1L;
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    public final FieldMerger mergeFrom(CodedInputReader reader) throws IOException {
        while (true) {
            int tag = reader.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.versionCode = reader.readInt32();
                    break;
                case 16:
                    // zigzag-encoded 64-bit values
                    long rawSequence = reader.readRawVarint64();
                    // Zigzag decode: raw 0 gives 0, raw 1 gives -1, raw 2 gives 1, raw 3 gives -2.
                    this.sequenceNumber = rawSequence >>> 1 ^ -(rawSequence & 1L);
                    break;
                case 24:
                    long rawEndTime = reader.readRawVarint64();
                    this.endTime = rawEndTime >>> 1 ^ -(rawEndTime & 1L);
                    break;
                case 32:
                    long rawLastAccess = reader.readRawVarint64();
                    this.lastAccessTime = rawLastAccess >>> 1 ^ -(rawLastAccess & 1L);
                    break;
                default:
                    if (!super.storeUnknownField(reader, tag)) {
                        return this;
                    }
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputWriter output) throws IOException {
        // All four fields are always written, defaults included, so any change here must be
        // matched in computeSerializedSize.
        output.writeInt32(1, this.versionCode);
        output.writeSInt64(2, this.sequenceNumber);
        output.writeSInt64(3, this.endTime);
        output.writeSInt64(4, this.lastAccessTime);
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        return super.computeSerializedSize() + CodedOutputWriter.computeInt32Size(1, this.versionCode) + CodedOutputWriter.computeSInt64Size(2, this.sequenceNumber) + CodedOutputWriter.computeSInt64Size(3, this.endTime) + CodedOutputWriter.computeSInt64Size(4, this.lastAccessTime);
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = true;
        if (other != this) {
            if (!(other instanceof VersionedSequenceInfo)) {
                return false;
            }
            VersionedSequenceInfo that = (VersionedSequenceInfo) other;
            if (this.versionCode != that.versionCode) {
                return false;
            }
            if (this.sequenceNumber != that.sequenceNumber) {
                return false;
            }
            if (this.endTime != that.endTime) {
                return false;
            }
            if (this.lastAccessTime != that.lastAccessTime) {
                return false;
            }
            // Unknown fields decide equality only when one side holds a non-empty store; two
            // instances with null or empty stores are equal on that part.
            if (this.unknownFieldData != null && !this.unknownFieldData.isEmpty()) {
                result = this.unknownFieldData.equals(that.unknownFieldData);
            } else if (that.unknownFieldData != null && !that.unknownFieldData.isEmpty()) {
                result = false;
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // The running hash mixes each field in with multiplier 31, longs folded by XOR of their
        // halves, and the unknown-field hash, or 0 when null or empty, is added last.
        int hash = (((((this.getClass().getName().hashCode() + 527) * 31 + this.versionCode) * 31
                + (int) (this.sequenceNumber ^ this.sequenceNumber >>> 32)) * 31 + (int) (this.endTime ^ this.endTime >>> 32)) * 31
                + (int) (this.lastAccessTime ^ this.lastAccessTime >>> 32)) * 31;
        return (this.unknownFieldData != null && !this.unknownFieldData.isEmpty() ? this.unknownFieldData.hashCode() : 0) + hash;
    }
}
