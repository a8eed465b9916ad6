/*
 * Wraps a native handle for a progressive XOD conversion of a document. create starts the
 * conversion with a hint dictionary and keeps the returned handle, and each instance method passes
 * that handle to XodConversion to step, poll readiness, read progress or fetch the output filter.
 * The handle is the only shared state: destroy releases it once and sets it to 0, so later destroy
 * or finalize calls do nothing, while the query methods would then pass 0.
 */
package app.cloud;

import com.soldebex.common.PDFNetException;
import com.soldebex.filters.Filter;
import com.soldebex.pdf.XodConversion;
import com.soldebex.sdf.Obj;
import com.soldebex.sdf.ObjSet;

/**
 * Helper class for progressive conversion
 */
public class ConversionMonitor {

    public static ConversionMonitor create(com.soldebex.sdf.a_2 doc) throws PDFNetException {
        ObjSet set = new ObjSet();
        final Obj hint = set.c();

        // The hint asks the conversion to skip thumbnails and output annotations externally; only
        // its handle from p() reaches the native start call.
        hint.a("NOTHUMBS", true);
        hint.a("ANNOTATION_OUTPUT", "EXTERNAL");
        long handle = ToXodWithMonitor(doc.v(), hint.p());
        return new ConversionMonitor(handle);
    }

    private ConversionMonitor(long impl) {
        handle = impl;
    }

    public boolean hasNext() throws PDFNetException {
        return Next(handle);
    }

    public boolean isReady() throws PDFNetException {
        return Ready(handle);
    }

    public int getProgress() throws PDFNetException {
        return Progress(handle);
    }

    public Filter getFilter() throws PDFNetException {
        return Filter.a(Filter(handle), null);
    }

    @Override
    protected void finalize() {
        destroy();
    }

    public void destroy() {
        if (handle != 0) {
            Destroy(handle);
            handle = 0;
        }
    }

    long handle;

    private static long ToXodWithMonitor(long doc, long hint) throws PDFNetException { return XodConversion.start(doc, hint); }

    private static boolean Next(long impl) throws PDFNetException { return XodConversion.next(impl); }

    private static boolean Ready(long impl) throws PDFNetException { return XodConversion.ready(impl); }

    private static int Progress(long impl) throws PDFNetException { return XodConversion.progress(impl); }

    private static long Filter(long impl) throws PDFNetException { return XodConversion.filter(impl); }

    private static void Destroy(long impl) { XodConversion.destroy(impl); }
}
