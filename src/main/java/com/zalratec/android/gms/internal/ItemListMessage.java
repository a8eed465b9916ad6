/*
 * Protocol-buffer message with three repeated sub-message fields, numbered 1 and 2 for ItemEntry
 * and 3 for RecordEntry. mergeFrom appends entries read from a CodedInputReader to the existing
 * arrays, writeTo emits each non-null entry under its field number followed by the base-class
 * output, and computeSerializedSize adds up the same entries. equals and hashCode treat a null and
 * an empty unknown-field set alike.
 */
package com.zalratec.android.gms.internal;

import java.io.IOException;

public final class ItemListMessage extends ProtoMessage<ItemListMessage> {
    /**
     * Start as empty arrays rather than null, though mergeFrom, writeTo and computeSerializedSize
     * still check for null.
     */
    public ItemEntry[] primaryItems = ItemEntry.emptyArray();
    public ItemEntry[] secondaryItems = ItemEntry.emptyArray();
    public RecordEntry[] extraItems = RecordEntry.emptyArray();

    public ItemListMessage() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    public final boolean equals(Object o) {
        ItemListMessage itemListMessage;
        if (o == this) {
            return true;
        }
        if (o instanceof ItemListMessage) {
            itemListMessage = (ItemListMessage) o;
            // Compares the three arrays in order, stopping at the first mismatch; the unknown
            // fields then match if both sides are null or empty, or else by equals.
            return !ArrayComparator.equals(this.primaryItems, itemListMessage.primaryItems) ? false : !ArrayComparator.equals(this.secondaryItems, itemListMessage.secondaryItems) ? false : !ArrayComparator.equals(this.extraItems, itemListMessage.extraItems) ? false : this.unknownFieldData == null || this.unknownFieldData.isEmpty() ? itemListMessage.unknownFieldData == null || itemListMessage.unknownFieldData.isEmpty() : this.unknownFieldData.equals(itemListMessage.unknownFieldData);
        } else {
            return false;
        }
    }

    public final int hashCode() {
        // Computes ((((name+527)*31+h1)*31+h2)*31+h3)*31 from the class name and the three array
        // hashes, then adds the unknown-field hash, taken as 0 when null or empty, so hashCode
        // agrees with equals on that point.
        return ((this.unknownFieldData == null || this.unknownFieldData.isEmpty()) ? 0 : this.unknownFieldData.hashCode()) + (((((((((getClass().getName().hashCode() + 527) * 31) + ArrayComparator.hashCode(this.primaryItems)) * 31) + ArrayComparator.hashCode(this.secondaryItems)) * 31) + ArrayComparator.hashCode(this.extraItems)) * 31));
    }

    @Override
    public final FieldMerger mergeFrom(CodedInputReader codedInputReader) throws IOException {
        while (true) {
            int tag = codedInputReader.readTag();
            int i;
            ItemEntry[] itemEntryArr;
            // Tag 0 ends input; other tags are field number times 8 plus wire type, so 10, 18 and
            // 26 are fields 1, 2 and 3 with length-delimited type 2.
            switch (tag) {
                case 0:
                    break;
                case 10:
                    // Counts the run of tag-10 entries starting with the one just read; with 2
                    // existing entries and a run of 3, the new array has 5 slots and the old 2 are
                    // copied into slots 0 and 1.
                    i = ProtoReader.getRepeatedFieldArrayLength(codedInputReader, 10);
                    itemEntryArr = new ItemEntry[((this.primaryItems == null ? 0 : this.primaryItems.length) + i)];
                    if (this.primaryItems != null) {
                        System.arraycopy(this.primaryItems, 0, itemEntryArr, 0, this.primaryItems.length);
                    }
                    // Fills every new slot but the last, reading the next tag after each message,
                    // which the count guarantees is another tag 10; in the example this fills
                    // slots 2 and 3.
                    for (i = this.primaryItems == null ? 0 : this.primaryItems.length; i < itemEntryArr.length - 1; i++) {
                        itemEntryArr[i] = new ItemEntry();
                        codedInputReader.readMessage(itemEntryArr[i]);
                        codedInputReader.readTag();
                    }
                    // The last slot is read without a following readTag, so the loop's next
                    // readTag picks up whatever field comes after the run; in the example this
                    // fills slot 4.
                    itemEntryArr[i] = new ItemEntry();
                    codedInputReader.readMessage(itemEntryArr[i]);
                    this.primaryItems = itemEntryArr;
                    continue;
                // Same append scheme as tag 10, for field 2 into secondaryItems.
                case 18:
                    i = ProtoReader.getRepeatedFieldArrayLength(codedInputReader, 18);
                    itemEntryArr = new ItemEntry[((this.secondaryItems == null ? 0 : this.secondaryItems.length) + i)];
                    if (this.secondaryItems != null) {
                        System.arraycopy(this.secondaryItems, 0, itemEntryArr, 0, this.secondaryItems.length);
                    }
                    for (i = this.secondaryItems == null ? 0 : this.secondaryItems.length; i < itemEntryArr.length - 1; i++) {
                        itemEntryArr[i] = new ItemEntry();
                        codedInputReader.readMessage(itemEntryArr[i]);
                        codedInputReader.readTag();
                    }
                    itemEntryArr[i] = new ItemEntry();
                    codedInputReader.readMessage(itemEntryArr[i]);
                    this.secondaryItems = itemEntryArr;
                    continue;
                // Same scheme for field 3, building RecordEntry objects into extraItems.
                case 26:
                    i = ProtoReader.getRepeatedFieldArrayLength(codedInputReader, 26);
                    RecordEntry[] recordEntryArr = new RecordEntry[((this.extraItems == null ? 0 : this.extraItems.length) + i)];
                    if (this.extraItems != null) {
                        System.arraycopy(this.extraItems, 0, recordEntryArr, 0, this.extraItems.length);
                    }
                    for (i = this.extraItems == null ? 0 : this.extraItems.length; i < recordEntryArr.length - 1; i++) {
                        recordEntryArr[i] = new RecordEntry();
                        codedInputReader.readMessage(recordEntryArr[i]);
                        codedInputReader.readTag();
                    }
                    recordEntryArr[i] = new RecordEntry();
                    codedInputReader.readMessage(recordEntryArr[i]);
                    this.extraItems = recordEntryArr;
                    continue;
                default:
                    // Unknown fields are kept; a false result ends parsing.
                    if (!super.storeUnknownField(codedInputReader, tag)) {
                        break;
                    }
                    continue;
            }
            // Reached on tag 0 or when storeUnknownField returns false, returning this message
            // with whatever was merged so far.
            return this;
        }
    }

    @Override
    public final void writeTo(CodedOutputWriter codedOutputWriter) throws IOException {
        int i;
        if (this.primaryItems != null && this.primaryItems.length > 0) {
            for (i = 0; i < this.primaryItems.length; i++) {
                ItemEntry itemEntry = this.primaryItems[i];
                if (itemEntry != null) {
                    codedOutputWriter.writeMessage(1, itemEntry);
                }
            }
        }
        if (this.secondaryItems != null && this.secondaryItems.length > 0) {
            for (i = 0; i < this.secondaryItems.length; i++) {
                ItemEntry itemEntry = this.secondaryItems[i];
                if (itemEntry != null) {
                    codedOutputWriter.writeMessage(2, itemEntry);
                }
            }
        }
        if (this.extraItems != null && this.extraItems.length > 0) {
            for (i = 0; i < this.extraItems.length; i++) {
                RecordEntry recordEntry = this.extraItems[i];
                if (recordEntry != null) {
                    codedOutputWriter.writeMessage(3, recordEntry);
                }
            }
        }
        // Base-class output, which includes any unknown fields, comes after the known fields.
        super.writeTo(codedOutputWriter);
    }

    @Override
    protected final int computeSerializedSize() {
        int i = 0;
        // Starts from the base-class size, then adds each non-null entry's tagged message size,
        // counting the same entries writeTo writes.
        int size = super.computeSerializedSize();
        if (this.primaryItems != null && this.primaryItems.length > 0) {
            for (int index = 0; index < this.primaryItems.length; index++) {
                ItemEntry itemEntry = this.primaryItems[index];
                if (itemEntry != null) {
                    size += CodedOutputWriter.computeMessageSize(1, itemEntry);
                }
            }
        }
        if (this.secondaryItems != null && this.secondaryItems.length > 0) {
            for (int index = 0; index < this.secondaryItems.length; index++) {
                ItemEntry itemEntry = this.secondaryItems[index];
                if (itemEntry != null) {
                    size += CodedOutputWriter.computeMessageSize(2, itemEntry);
                }
            }
        }
        if (this.extraItems != null && this.extraItems.length > 0) {
            for (int index = 0; index < this.extraItems.length; index++) {
                RecordEntry recordEntry = this.extraItems[index];
                if (recordEntry != null) {
                    // Field 3 sizes are summed in i first and added to size once after the loop;
                    // the total equals adding each one directly.
                    i += CodedOutputWriter.computeMessageSize(3, recordEntry);
                }
            }
            size += i;
        }
        return size;
    }
}
