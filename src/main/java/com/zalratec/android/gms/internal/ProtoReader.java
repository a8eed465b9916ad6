package com.zalratec.android.gms.internal;

import java.io.IOException;

/**
 * Helpers for reading repeated fields.
 */
public final class ProtoReader {
    /**
     * Counts how many fields with this tag follow one another from the current position, the one
     * whose tag was just read included, and leaves the reader where it was.
     */
    public static int getRepeatedFieldArrayLength(CodedInputReader input, int tag) throws IOException {
        int count = 1;
        int start = input.getPosition();
        input.skipField(tag);
        while (input.readTag() == tag) {
            input.skipField(tag);
            count++;
        }
        input.rewindTo(start);
        return count;
    }
}
