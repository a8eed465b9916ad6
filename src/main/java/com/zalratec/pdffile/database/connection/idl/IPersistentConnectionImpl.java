package com.zalratec.pdffile.database.connection.idl;

/**
 * Tags cross the binder as a plain long, with -1 standing for no tag.
 */
final class IPersistentConnectionImpl {
    private IPersistentConnectionImpl() {
    }

    static Long boxLong(long tag) {
        return tag == -1 ? null : Long.valueOf(tag);
    }

    static long unboxLong(Long tag) {
        return tag == null ? -1 : tag.longValue();
    }
}
