/*
 * Holds a start and end time as a protobuf-style message with two signed 64-bit fields. mergeFrom
 * decodes fields 1 and 2, writeTo emits them in field order and then any retained unknown fields,
 * and computeSerializedSize must count exactly what writeTo emits. equals and hashCode treat a
 * null and an empty unknown-field store alike.
 */
package com.zalratec.android.gms.internal;

import java.io.IOException;

public final class TimeRangeInfo extends ProtoMessage<TimeRangeInfo> {

    public long startTime;

    public long endTime;

    public TimeRangeInfo() {
        this.startTime = -1L;
        this.endTime = -1L;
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
                    // zigzag-encoded 64-bit values
                    long rawStartTime = reader.readRawVarint64();
                    // Zigzag decode: raw 3 gives 1 ^ -1 = -2, raw 4 gives 2 ^ 0 = 2, and the
                    // default -1 arrives as raw 1.
                    this.startTime = rawStartTime >>> 1 ^ -(rawStartTime & 1L);
                    break;
                case 16:
                    long rawEndTime = reader.readRawVarint64();
                    this.endTime = rawEndTime >>> 1 ^ -(rawEndTime & 1L);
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
        // Both times are always written, even at their -1 default.
        output.writeSInt64(1, this.startTime);
        output.writeSInt64(2, this.endTime);
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        return super.computeSerializedSize() + CodedOutputWriter.computeSInt64Size(1, this.startTime) + CodedOutputWriter.computeSInt64Size(2, this.endTime);
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = true;
        if (other != this) {
            if (!(other instanceof TimeRangeInfo)) {
                return false;
            }
            TimeRangeInfo that = (TimeRangeInfo) other;
            if (this.startTime != that.startTime) {
                return false;
            }
            if (this.endTime != that.endTime) {
                return false;
            }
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
        // Each long is folded to an int by XOR of its high and low halves before being mixed in
        // with multiplier 31.
        return (31 * ((31 * ((31 * (this.getClass().getName().hashCode() + 527) + (int) (this.startTime ^ this.startTime >>> 32))) + (int) (this.endTime ^ this.endTime >>> 32))) + (this.unknownFieldData != null && !this.unknownFieldData.isEmpty() ? this.unknownFieldData.hashCode() : 0));
    }
}
