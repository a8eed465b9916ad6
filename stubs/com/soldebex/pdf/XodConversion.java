// Stand-in for the PDF SDK's native progressive conversion to its web package format: the library
// behind the native methods of app/cloud/ConversionMonitor. A conversion walks the document one page
// per step and puts each page, without its annotations (these are written out apart), into a ZIP
// package as a one-page PDF; the finished package is read through a filter. Done with PDFBox.
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;
import com.soldebex.filters.Filter;

import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class XodConversion {

    private static final Map<Long, XodConversion> conversions = new ConcurrentHashMap<>();
    private static final AtomicLong nextHandle = new AtomicLong(1);

    private final PDFDoc doc;
    private final int pages;
    private int done;
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final ZipOutputStream zip = new ZipOutputStream(bytes);
    private Filter result;

    private XodConversion(PDFDoc doc) {
        this.doc = doc;
        this.pages = doc.doc.getNumberOfPages();
    }

    /** Starts converting the document with the handle; the hint's options are those of the caller. */
    public static long start(long docHandle, long hintHandle) throws PDFNetException {
        Object doc = com.soldebex.sdf.a_2.find(docHandle);
        if (!(doc instanceof PDFDoc)) {
            throw new PDFNetException("no document " + docHandle);
        }
        long handle = nextHandle.getAndIncrement();
        conversions.put(handle, new XodConversion((PDFDoc) doc));
        return handle;
    }

    private static XodConversion get(long handle) throws PDFNetException {
        XodConversion conversion = conversions.get(handle);
        if (conversion == null) {
            throw new PDFNetException("no conversion " + handle);
        }
        return conversion;
    }

    /** Converts the next page; false once every page is done. */
    public static boolean next(long handle) throws PDFNetException {
        XodConversion c = get(handle);
        synchronized (c) {
            if (c.result != null) {
                return false;
            }
            try {
                if (c.done < c.pages) {
                    c.writePage(c.done);
                    c.done++;
                }
                if (c.done == c.pages) {
                    c.zip.close();
                    c.result = new PackageFilter(c.bytes.toByteArray());
                }
            } catch (IOException e) {
                throw new PDFNetException("conversion failed: " + e.getMessage(), e);
            }
            return true;
        }
    }

    private void writePage(int index) throws IOException {
        COSDictionary copy = new COSDictionary(doc.doc.getPage(index).getCOSObject());
        copy.removeItem(COSName.ANNOTS);
        copy.removeItem(COSName.PARENT);
        try (PDDocument single = new PDDocument()) {
            single.importPage(new PDPage(copy));
            zip.putNextEntry(new ZipEntry("Pages/" + (index + 1) + ".pdf"));
            single.save(zip);
            zip.closeEntry();
        }
    }

    public static boolean ready(long handle) throws PDFNetException {
        XodConversion c = get(handle);
        synchronized (c) {
            return c.result != null;
        }
    }

    /** Percent of the pages done. */
    public static int progress(long handle) throws PDFNetException {
        XodConversion c = get(handle);
        synchronized (c) {
            return c.pages == 0 ? 100 : c.done * 100 / c.pages;
        }
    }

    /** The handle of the filter the finished package is read from. */
    public static long filter(long handle) throws PDFNetException {
        XodConversion c = get(handle);
        synchronized (c) {
            if (c.result == null) {
                throw new PDFNetException("conversion not finished");
            }
            return System.identityHashCode(c.result);
        }
    }

    public static void destroy(long handle) {
        conversions.remove(handle);
    }

    private static final class PackageFilter extends Filter {
        private final byte[] data;

        PackageFilter(byte[] data) {
            this.data = data;
        }

        @Override
        public void a() {
        }

        @Override
        public InputStream c() {
            return new ByteArrayInputStream(data);
        }
    }
}
