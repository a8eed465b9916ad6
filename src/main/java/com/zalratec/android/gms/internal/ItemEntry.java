/*
 * A protocol buffer message with hand-written read, write and size code. mergeFrom reads tagged
 * fields until the end tag: scalars are overwritten, while repeated messages and escapings are
 * appended to what is already held. writeTo and computeSerializedSize walk the fields in the same
 * order and skip the same defaults, so the reported size matches the bytes written. Unrecognised
 * tags go to the base class through storeUnknownField.
 */
package com.zalratec.android.gms.internal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A typed value of a container: type 1 string, 2 list, 3 map, 4 macro reference, 5 function id,
 * 6 integer, 7 template (the string of its tokens joined), 8 boolean. containsReferences marks
 * values that hold macro references somewhere inside; escaping lists the escapings applied to a
 * referenced macro's result.
 */
public final class ItemEntry extends ProtoMessage<ItemEntry> {
    /**
     * Default for every repeated message field and returned by emptyArray. It has zero length, so
     * sharing it gives the instances nothing they can change.
     */
    private static final ItemEntry[] EMPTY = new ItemEntry[0];

    public int type = 1;
    public String string = "";
    public ItemEntry[] listItem = EMPTY;
    public ItemEntry[] mapKey = EMPTY;
    public ItemEntry[] mapValue = EMPTY;
    public String macroReference = "";
    public String functionId = "";
    public long integerValue = 0L;
    public boolean containsReferences = false;
    public int[] escaping = new int[0];
    public ItemEntry[] templateToken = EMPTY;
    public boolean booleanValue = false;

    public ItemEntry() {
        this.unknownFieldData = null;
        // -1 means no size has been cached yet.
        this.cachedSize = -1;
    }

    public static ItemEntry[] emptyArray() {
        return EMPTY;
    }

    @Override
    public final FieldMerger mergeFrom(CodedInputReader input) throws IOException {
        // Existing escapings are copied into a list so that a merge appends to them. The array is
        // rebuilt from the list only at the end tag.
        List<Integer> escapings = new ArrayList<Integer>();
        for (int e : this.escaping) {
            escapings.add(e);
        }
        while (true) {
            int tag = input.readTag();
            // A tag is field number times 8 plus wire type. 8 is field 1 as a varint, 18 is field
            // 2 length-delimited, and 90 is field 11 length-delimited.
            switch (tag) {
                case 0:
                    this.escaping = new int[escapings.size()];
                    for (int i = 0; i < this.escaping.length; i++) {
                        this.escaping[i] = escapings.get(i);
                    }
                    return this;
                case 8:
                    this.type = input.readInt32();
                    break;
                case 18:
                    this.string = input.readString();
                    break;
                case 26:
                    this.listItem = appendMessage(input, this.listItem);
                    break;
                case 34:
                    this.mapKey = appendMessage(input, this.mapKey);
                    break;
                case 42:
                    this.mapValue = appendMessage(input, this.mapValue);
                    break;
                case 50:
                    this.macroReference = input.readString();
                    break;
                case 58:
                    this.functionId = input.readString();
                    break;
                case 64:
                    this.integerValue = input.readInt64();
                    break;
                case 72:
                    this.containsReferences = input.readBool();
                    break;
                // Only the one-value-per-tag form is matched. A packed run would arrive as tag 82
                // and fall to the default branch.
                case 80:
                    escapings.add(input.readInt32());
                    break;
                case 90:
                    this.templateToken = appendMessage(input, this.templateToken);
                    break;
                case 96:
                    this.booleanValue = input.readBool();
                    break;
                default:
                    // A false result ends the merge at this tag.
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Each element makes a copy of the array one slot longer and reads the new message into the
     * last slot, keeping the earlier elements.
     */
    private static ItemEntry[] appendMessage(CodedInputReader input, ItemEntry[] items) throws IOException {
        ItemEntry[] grown = new ItemEntry[items.length + 1];
        System.arraycopy(items, 0, grown, 0, items.length);
        grown[items.length] = new ItemEntry();
        input.readMessage(grown[items.length]);
        return grown;
    }

    @Override
    public final void writeTo(CodedOutputWriter output) throws IOException {
        // type is always written, even at its default of 1. The other scalars are skipped when
        // empty, zero or false.
        output.writeInt32(1, this.type);
        if (!this.string.equals("")) {
            output.writeString(2, this.string);
        }
        writeMessages(output, 3, this.listItem);
        writeMessages(output, 4, this.mapKey);
        writeMessages(output, 5, this.mapValue);
        if (!this.macroReference.equals("")) {
            output.writeString(6, this.macroReference);
        }
        if (!this.functionId.equals("")) {
            output.writeString(7, this.functionId);
        }
        if (this.integerValue != 0L) {
            output.writeInt64(8, this.integerValue);
        }
        if (this.containsReferences) {
            output.writeBool(9, true);
        }
        // One tag per value, the same form mergeFrom reads.
        for (int e : this.escaping) {
            output.writeInt32(10, e);
        }
        writeMessages(output, 11, this.templateToken);
        if (this.booleanValue) {
            output.writeBool(12, true);
        }
        super.writeTo(output);
    }

    private static void writeMessages(CodedOutputWriter output, int field, ItemEntry[] items) throws IOException {
        for (ItemEntry item : items) {
            // Null slots are skipped here and in messagesSize alike.
            if (item != null) {
                output.writeMessage(field, item);
            }
        }
    }

    @Override
    protected final int computeSerializedSize() {
        // Must match writeTo field for field; changing one without the other breaks the size.
        int size = super.computeSerializedSize() + CodedOutputWriter.computeInt32Size(1, this.type);
        if (!this.string.equals("")) {
            size += CodedOutputWriter.computeStringSize(2, this.string);
        }
        size += messagesSize(3, this.listItem) + messagesSize(4, this.mapKey) + messagesSize(5, this.mapValue);
        if (!this.macroReference.equals("")) {
            size += CodedOutputWriter.computeStringSize(6, this.macroReference);
        }
        if (!this.functionId.equals("")) {
            size += CodedOutputWriter.computeStringSize(7, this.functionId);
        }
        if (this.integerValue != 0L) {
            size += CodedOutputWriter.computeInt64Size(8, this.integerValue);
        }
        if (this.containsReferences) {
            size += CodedOutputWriter.computeBoolSize(9, true);
        }
        for (int e : this.escaping) {
            size += CodedOutputWriter.computeInt32Size(10, e);
        }
        size += messagesSize(11, this.templateToken);
        if (this.booleanValue) {
            size += CodedOutputWriter.computeBoolSize(12, true);
        }
        return size;
    }

    private static int messagesSize(int field, ItemEntry[] items) {
        int size = 0;
        for (ItemEntry item : items) {
            if (item != null) {
                size += CodedOutputWriter.computeMessageSize(field, item);
            }
        }
        return size;
    }
}
