/*
 * Holds a version code, a label, start and end times and a flags value as a protobuf-style
 * message. mergeFrom fills the fields from a CodedInputReader, writeTo and computeSerializedSize
 * must agree field by field on what is emitted, and equals and hashCode cover all five fields plus
 * the retained unknown fields. Fields 1 to 4 are always written; field 5 only when flags differs
 * from -1.
 */
package com.zalratec.android.gms.internal;

import java.io.IOException;

public final class VersionedNamedInfo extends ProtoMessage<VersionedNamedInfo> {

    public int versionCode;

    public String label;

    public long startTime;

    public long endTime;

    public int flags;

    /**
     * Defaults are version 1, an empty label, and -1 for both times and for flags; a flags of -1
     * is what suppresses field 5 on output.
     */
    public VersionedNamedInfo() {
        this.versionCode = 1;
        this.label = "";
        this.startTime = -1L;
        this.endTime = -1L;
        this.flags = -1;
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
                case 18:
                    this.label = reader.readString();
                    break;
                case 24:
                    // zigzag-encoded 64-bit values
                    long rawStartTime = reader.readRawVarint64();
                    // Zigzag decode, shared with endTime below: raw 5 gives 2 ^ -1 = -3.
                    this.startTime = rawStartTime >>> 1 ^ -(rawStartTime & 1L);
                    break;
                case 32:
                    long rawEndTime = reader.readRawVarint64();
                    this.endTime = rawEndTime >>> 1 ^ -(rawEndTime & 1L);
                    break;
                case 40:
                    this.flags = reader.readInt32();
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
        output.writeInt32(1, this.versionCode);
        output.writeString(2, this.label);
        output.writeSInt64(3, this.startTime);
        output.writeSInt64(4, this.endTime);
        // Omitting -1 keeps the default off the wire; a reader that sees no field 5 leaves flags
        // at -1, so the value survives a round trip.
        if (this.flags != -1) {
            output.writeInt32(5, this.flags);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize() + CodedOutputWriter.computeInt32Size(1, this.versionCode) + CodedOutputWriter.computeStringSize(2, this.label) + CodedOutputWriter.computeSInt64Size(3, this.startTime) + CodedOutputWriter.computeSInt64Size(4, this.endTime);
        // Must match the condition in writeTo, or the computed size will differ from the bytes
        // actually written.
        if (this.flags != -1) {
            size += CodedOutputWriter.computeInt32Size(5, this.flags);
        }
        return size;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = true;
        if (other != this) {
            if (!(other instanceof VersionedNamedInfo)) {
                return false;
            }
            VersionedNamedInfo that = (VersionedNamedInfo) other;
            if (this.versionCode != that.versionCode) {
                return false;
            }
            // A null label equals only another null label.
            if (this.label == null) {
                if (that.label != null) {
                    return false;
                }
            } else if (!this.label.equals(that.label)) {
                return false;
            }
            if (this.startTime != that.startTime) {
                return false;
            }
            if (this.endTime != that.endTime) {
                return false;
            }
            if (this.flags != that.flags) {
                return false;
            }
            // A null and an empty unknown-field store count as equal; a non-empty store on this
            // side is compared with equals.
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
        // Each step multiplies the running hash by 31 and adds the next field, with longs folded
        // by XOR of high and low halves; unknown fields add 0 when null or empty.
        int hash = ((this.getClass().getName().hashCode() + 527) * 31 + this.versionCode) * 31;
        return (((((this.label == null ? 0 : this.label.hashCode()) + hash) * 31 + (int) (this.startTime ^ this.startTime >>> 32)) * 31
                + (int) (this.endTime ^ this.endTime >>> 32)) * 31 + this.flags) * 31
                + (this.unknownFieldData != null && !this.unknownFieldData.isEmpty() ? this.unknownFieldData.hashCode() : 0);
    }
}
