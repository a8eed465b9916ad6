/*
 * Reads and writes a saved container as a wire-format message with three fields. mergeFrom loops
 * over tags until the input ends. writeTo always emits field 1 and emits fields 2 and 3 only when
 * they are set. computeSerializedSize counts exactly those fields, so the size matches the bytes
 * written. Unknown fields go through the base class on both the read and the write side.
 */
package com.zalratec.android.gms.internal;

import java.io.IOException;

/**
 * A container as saved on the device: when it was loaded (field 1), the served resource with its
 * supplementals (field 2) or else the bare resource (field 3).
 */
public final class ContainerResponse extends ProtoMessage<ContainerResponse> {
    public long loadedData = 0L;
    public FileListProto wrappedResource = null;
    public MetadataProto resource = null;

    public ContainerResponse() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    public final FieldMerger mergeFrom(CodedInputReader input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // A tag is the field number shifted left three bits, plus the wire type. 8 is field 1
            // as a varint, 18 and 26 are fields 2 and 3 as length-prefixed data, and 0 means the
            // input has ended.
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.loadedData = input.readInt64();
                    break;
                case 18:
                    // A repeated field 2 merges into the existing object instead of replacing it;
                    // field 3 below works the same way.
                    if (this.wrappedResource == null) {
                        this.wrappedResource = new FileListProto();
                    }
                    input.readMessage(this.wrappedResource);
                    break;
                case 26:
                    if (this.resource == null) {
                        this.resource = new MetadataProto();
                    }
                    input.readMessage(this.resource);
                    break;
                default:
                    // The base class keeps unrecognised tags, and a false return from it ends the
                    // parse.
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputWriter output) throws IOException {
        // Written even when zero, so loadedData 0 still costs two bytes: one for the tag and one
        // for the value.
        output.writeInt64(1, this.loadedData);
        if (this.wrappedResource != null) {
            output.writeMessage(2, this.wrappedResource);
        }
        if (this.resource != null) {
            output.writeMessage(3, this.resource);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // This must stay in step with writeTo, or a parent's length prefix for this message will
        // not match its bytes.
        int size = super.computeSerializedSize() + CodedOutputWriter.computeInt64Size(1, this.loadedData);
        if (this.wrappedResource != null) {
            size += CodedOutputWriter.computeMessageSize(2, this.wrappedResource);
        }
        if (this.resource != null) {
            size += CodedOutputWriter.computeMessageSize(3, this.resource);
        }
        return size;
    }
}
