/*
 * Holds one protobuf message of repeated FileEntry items, an optional MetadataProto header and a
 * page token string, and reads and writes it in wire format through CodedInputReader and
 * CodedOutputWriter. mergeFrom appends items to any already present and reads into an existing
 * header instead of replacing it. writeTo and computeSerializedSize skip null items, a null header
 * and a null or empty token, and both call the superclass's version. equals and hashCode treat
 * null and empty unknown-field data as the same.
 */
package com.zalratec.android.gms.internal;

import java.io.IOException;

public final class FileListProto extends ProtoMessage<FileListProto> {
    public FileEntry[] items = FileEntry.emptyArray();
    public MetadataProto header = null;
    public String pageToken = "";

    public FileListProto() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FileListProto)) {
            return false;
        }
        FileListProto fileListProto = (FileListProto) obj;
        // Items are compared with ArrayComparator first; then header and pageToken, where null
        // matches only null.
        if (!ArrayComparator.equals(this.items, fileListProto.items)) {
            return false;
        }
        if (this.header == null) {
            if (fileListProto.header != null) {
                return false;
            }
        } else if (!this.header.equals(fileListProto.header)) {
            return false;
        }
        if (this.pageToken == null) {
            if (fileListProto.pageToken != null) {
                return false;
            }
        } else if (!this.pageToken.equals(fileListProto.pageToken)) {
            return false;
        }
        // A null or empty unknown-field set here matches only a null or empty one on the other
        // side, which keeps equals consistent with hashCode, where both cases hash as 0.
        if (this.unknownFieldData == null || this.unknownFieldData.isEmpty()) {
            return fileListProto.unknownFieldData == null || fileListProto.unknownFieldData.isEmpty();
        }
        return this.unknownFieldData.equals(fileListProto.unknownFieldData);
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier chain seeded from the class name, taking fields in the same order as
        // equals; a null header or token adds 0.
        int hashCode = (((((getClass().getName().hashCode() + 527) * 31) + ArrayComparator.hashCode(this.items)) * 31) + (this.header == null ? 0 : this.header.hashCode())) * 31;
        int hashCode2 = ((hashCode + (this.pageToken == null ? 0 : this.pageToken.hashCode())) * 31) + ((this.unknownFieldData == null || this.unknownFieldData.isEmpty()) ? 0 : this.unknownFieldData.hashCode());
        return hashCode2;
    }

    @Override
    public final FieldMerger mergeFrom(CodedInputReader codedInputReader) throws IOException {
        while (true) {
            // A tag of 0 returns the message as read so far; an unrecognised tag goes to
            // storeUnknownField, and reading stops if that returns false.
            int tag = codedInputReader.readTag();
            // Tags 10, 18 and 26 are fields 1, 2 and 3 as length-delimited values
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // arrayLength is the number of tag-10 entries in this run, and the new array
                    // holds them after the existing items, so repeated reads append. Example: 2
                    // existing items and arrayLength 3 give 5 slots; the loop fills slots 2 and 3,
                    // reading the next tag after each.
                    int arrayLength = ProtoReader.getRepeatedFieldArrayLength(codedInputReader, 10);
                    int length = this.items == null ? 0 : this.items.length;
                    FileEntry[] fileEntryArr = new FileEntry[arrayLength + length];
                    if (length != 0) {
                        System.arraycopy(this.items, 0, fileEntryArr, 0, length);
                    }
                    while (length < fileEntryArr.length - 1) {
                        fileEntryArr[length] = new FileEntry();
                        codedInputReader.readMessage(fileEntryArr[length]);
                        codedInputReader.readTag();
                        length++;
                    }
                    // The last slot (4 in the example) is read after the loop without reading a
                    // tag, so the next readTag at the top of the switch picks up the following
                    // field.
                    fileEntryArr[length] = new FileEntry();
                    codedInputReader.readMessage(fileEntryArr[length]);
                    this.items = fileEntryArr;
                    break;
                case 18:
                    // An existing header is reused, so a second tag-18 field is read into the same
                    // object instead of a fresh one.
                    if (this.header == null) {
                        this.header = new MetadataProto();
                    }
                    codedInputReader.readMessage(this.header);
                    break;
                case 26:
                    // A later tag-26 value replaces any earlier token.
                    this.pageToken = codedInputReader.readString();
                    break;
                default:
                    if (super.storeUnknownField(codedInputReader, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputWriter codedOutputWriter) throws IOException {
        // Items are written in array order as field 1 with null slots skipped, then the header as
        // field 2 and a non-empty token as field 3, before super.writeTo.
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                FileEntry fileEntry = this.items[i];
                if (fileEntry != null) {
                    codedOutputWriter.writeMessage(1, fileEntry);
                }
            }
        }
        if (this.header != null) {
            codedOutputWriter.writeMessage(2, this.header);
        }
        if (this.pageToken != null && !this.pageToken.equals("")) {
            codedOutputWriter.writeString(3, this.pageToken);
        }
        super.writeTo(codedOutputWriter);
    }

    @Override
    protected final int computeSerializedSize() {
        // Starts from the superclass's size and adds each part under the same conditions writeTo
        // uses, so a null item, a null header or an empty token adds nothing; with no header and
        // an empty token, only the items are counted.
        int size = super.computeSerializedSize();
        if (this.items != null && this.items.length > 0) {
            int i = size;
            for (int i2 = 0; i2 < this.items.length; i2++) {
                FileEntry fileEntry = this.items[i2];
                if (fileEntry != null) {
                    i += CodedOutputWriter.computeMessageSize(1, fileEntry);
                }
            }
            size = i;
        }
        if (this.header != null) {
            size += CodedOutputWriter.computeMessageSize(2, this.header);
        }
        return (this.pageToken == null || this.pageToken.equals("")) ? size : size + CodedOutputWriter.computeStringSize(3, this.pageToken);
    }
}
