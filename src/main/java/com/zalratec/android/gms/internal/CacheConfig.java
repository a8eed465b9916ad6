/*
 * Holds three integer cache settings and converts them to and from a tagged binary wire form: a
 * level limited to 1 to 3, plus two counts. mergeFrom reads fields from a CodedInputReader until a
 * zero tag. writeTo emits only the fields that differ from their defaults, and
 * computeSerializedSize applies the same default checks, so the size it reports matches what
 * writeTo produces. equals and hashCode cover the three fields plus any unknown fields carried
 * along.
 */
package com.zalratec.android.gms.internal;

import java.io.IOException;

public final class CacheConfig extends ProtoMessage<CacheConfig> {
    /**
     * Defaults to 1. writeTo skips it while it is 1, so a reader that keeps the same default sees
     * the same value.
     */
    private int level = 1;
    private int maxEntries = 0;
    private int maxBytes = 0;

    public CacheConfig() {
        unknownFieldData = null;
        cachedSize = -1;
    }

    private final CacheConfig readFrom(CodedInputReader input) throws IOException {
        while (true) {
            // Each tag packs a field number with a wire type: 8, 16 and 24 are fields 1, 2 and 3
            // as varints. For example, field 2 gives 2 << 3 | 0 = 16.
            int tag = input.readTag();
            switch (tag) {
                default:
                    // Unrecognised fields go to unknownFieldData, and a false return stops reading.
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                // A zero tag ends reading and keeps the fields read so far.
                case 0:
                    return this;
                case 8:
                    // The start is saved so that a value outside 1 to 3 can be re-read into
                    // unknownFieldData instead of into level.
                    int position = input.getPosition();
                    try {
                        int value = input.readInt32();
                        switch (value) {
                            case 1:
                            case 2:
                            case 3:
                                level = value;
                                continue;
                            default:
                                // For example, a value of 5 lands here and leaves level unchanged.
                                throw new IllegalArgumentException(value + " is not a valid enum CacheLevel");
                        }
                    } catch (IllegalArgumentException e) {
                        // Values outside the CacheLevel enum are kept as unknown fields.
                        input.rewindTo(position);
                        storeUnknownField(input, tag);
                        continue;
                    }
                case 16:
                    maxEntries = input.readInt32();
                    break;
                case 24:
                    maxBytes = input.readInt32();
                    break;
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal = true;
        if (other != this) {
            if (!(other instanceof CacheConfig)) {
                equal = false;
            } else {
                CacheConfig otherConfig = (CacheConfig) other;
                if (level != otherConfig.level) {
                    equal = false;
                } else if (maxEntries != otherConfig.maxEntries) {
                    equal = false;
                } else if (maxBytes != otherConfig.maxBytes) {
                    equal = false;
                } else if ((unknownFieldData == null) || (unknownFieldData.isEmpty())) {
                    if ((otherConfig.unknownFieldData != null) && (!otherConfig.unknownFieldData.isEmpty())) {
                        equal = false;
                    }
                } else {
                    equal = unknownFieldData.equals(otherConfig.unknownFieldData);
                }
            }
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        int nameHash = getClass().getName().hashCode();
        // 527 is 17 * 31. Each field is folded in by multiplying by 31 and adding, in the same
        // order that equals compares them.
        return 31 * (31 * (31 * (31 * (527 + nameHash) + level) + maxEntries) + maxBytes) + ((unknownFieldData == null) || (unknownFieldData.isEmpty()) ? 0 : unknownFieldData.hashCode());
    }

    @Override
    public final FieldMerger mergeFrom(CodedInputReader input) throws IOException {
        return readFrom(input);
    }

    @Override
    public final void writeTo(CodedOutputWriter output)
            throws IOException {
        if (level != 1) {
            output.writeInt32(1, level);
        }
        if (maxEntries != 0) {
            output.writeInt32(2, maxEntries);
        }
        if (maxBytes != 0) {
            output.writeInt32(3, maxBytes);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Starts from the base size, then adds each field under the same condition writeTo uses to
        // write it.
        int size = super.computeSerializedSize();
        if (level != 1) {
            size += CodedOutputWriter.computeInt32Size(1, level);
        }
        if (maxEntries != 0) {
            size += CodedOutputWriter.computeInt32Size(2, maxEntries);
        }
        if (maxBytes != 0) {
            size += CodedOutputWriter.computeInt32Size(3, maxBytes);
        }
        return size;
    }
}
