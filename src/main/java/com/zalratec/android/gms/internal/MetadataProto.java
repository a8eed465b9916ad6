/*
 * Reads and writes a container resource in protocol-buffer wire format. mergeFrom loops over tags,
 * appending each macro, tag, predicate or rule entry in the order read and keeping unknown fields
 * so that writeTo can emit them again. writeTo and computeSerializedSize walk the same fields in
 * the same order, and they must stay in step so that the computed size matches the bytes written.
 */
package com.zalratec.android.gms.internal;

import java.io.IOException;

/**
 * A container resource as served and stored: its macros, tags and predicates (field 1, 2, 3, each
 * function call a map value of its properties), its rules (field 4, pointing into those lists by
 * index) and its version (field 5).
 */
public final class MetadataProto extends ProtoMessage<MetadataProto> {
    public ItemEntry[] macros = ItemEntry.emptyArray();
    public ItemEntry[] tags = ItemEntry.emptyArray();
    public ItemEntry[] predicates = ItemEntry.emptyArray();
    public RecordEntry[] rules = RecordEntry.emptyArray();
    public String version = "";

    public MetadataProto() {
        // A cachedSize of -1 marks the size as not yet computed.
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    public final FieldMerger mergeFrom(CodedInputReader input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 means the input has ended, and the message read so far is returned.
                case 0:
                    return this;
                // Each tag is the field number times 8 plus wire type 2 for length-delimited data:
                // field 1 gives 10, field 2 gives 18, field 4 gives 34 and field 5 gives 42.
                case 10:
                    this.macros = append(this.macros, input);
                    break;
                case 18:
                    this.tags = append(this.tags, input);
                    break;
                case 26:
                    this.predicates = append(this.predicates, input);
                    break;
                case 34:
                    // Each rule copies the array into a new one a slot longer and reads the new
                    // entry into the last slot, so earlier entries keep their order.
                    RecordEntry[] grown = new RecordEntry[this.rules.length + 1];
                    System.arraycopy(this.rules, 0, grown, 0, this.rules.length);
                    grown[this.rules.length] = new RecordEntry();
                    input.readMessage(grown[this.rules.length]);
                    this.rules = grown;
                    break;
                case 42:
                    this.version = input.readString();
                    break;
                default:
                    // Unknown tags are kept for rewriting. When storeUnknownField returns false,
                    // parsing stops and the message read so far is returned.
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Serves all three ItemEntry fields. Each call returns a new array and leaves the old one
     * unchanged, so the caller must store the result back.
     */
    private static ItemEntry[] append(ItemEntry[] items, CodedInputReader input) throws IOException {
        ItemEntry[] grown = new ItemEntry[items.length + 1];
        System.arraycopy(items, 0, grown, 0, items.length);
        grown[items.length] = new ItemEntry();
        input.readMessage(grown[items.length]);
        return grown;
    }

    @Override
    public final void writeTo(CodedOutputWriter output) throws IOException {
        for (ItemEntry macro : this.macros) {
            output.writeMessage(1, macro);
        }
        for (ItemEntry tag : this.tags) {
            output.writeMessage(2, tag);
        }
        for (ItemEntry predicate : this.predicates) {
            output.writeMessage(3, predicate);
        }
        for (RecordEntry rule : this.rules) {
            output.writeMessage(4, rule);
        }
        // An empty version is not written, so it reads back as the default empty string.
        if (!this.version.equals("")) {
            output.writeString(5, this.version);
        }
        // Unknown fields kept by mergeFrom are written after the known ones.
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Starts from the size of the unknown fields, so the total covers everything writeTo
        // emits.
        int size = super.computeSerializedSize();
        for (ItemEntry macro : this.macros) {
            size += CodedOutputWriter.computeMessageSize(1, macro);
        }
        for (ItemEntry tag : this.tags) {
            size += CodedOutputWriter.computeMessageSize(2, tag);
        }
        for (ItemEntry predicate : this.predicates) {
            size += CodedOutputWriter.computeMessageSize(3, predicate);
        }
        for (RecordEntry rule : this.rules) {
            size += CodedOutputWriter.computeMessageSize(4, rule);
        }
        if (!this.version.equals("")) {
            size += CodedOutputWriter.computeStringSize(5, this.version);
        }
        return size;
    }
}
