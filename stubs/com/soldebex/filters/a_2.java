// Stand-in for the PDF SDK's file-descriptor filter (com.soldebex.filters.a_2): a document is saved
// through it into an open ParcelFileDescriptor.
package com.soldebex.filters;

import android.os.ParcelFileDescriptor;

import java.io.FileOutputStream;
import java.io.OutputStream;

public class a_2 extends Filter {

    private final ParcelFileDescriptor pfd;
    private OutputStream out;

    /** mode 1 writes. */
    public a_2(int mode, ParcelFileDescriptor pfd) {
        if (mode != 1) {
            throw new IllegalArgumentException("only writing is supported");
        }
        this.pfd = pfd;
    }

    public OutputStream b() {
        if (out == null) {
            out = new FileOutputStream(pfd.getFileDescriptor());
        }
        return out;
    }

    @Override
    public void a() {
        try {
            if (out != null) {
                out.flush();
            }
        } catch (Exception ignored) {
        }
    }
}
