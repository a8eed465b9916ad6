/*
 * Runs one task's document through stamp removal and export: it opens the task's backup PDF,
 * strips stamp annotations tagged with signatureStampKey, then writes an XFDF file, a PNG
 * thumbnail and an XOD file as fresh temp files in the sharing storage directory. Their paths are
 * left on the task in label, message and tag. Stamps are removed before any export so every output
 * reflects the cleaned document. Failures are turned into ErrorInfo types on the task, and the
 * optional TaskListener hears about start, cancellation and recorded errors.
 */
package app.cloud;

import com.soldebex.common.PDFNetException;
import com.soldebex.fdf.FDFDoc;
import com.soldebex.filters.FilterReader;
import com.soldebex.pdf.Annot;
import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.PDFDraw;
import com.soldebex.pdf.Page;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.CancellationException;

import util.UsageTracker;
import app.cloud.TaskQueue.TaskListener;
import app.cloud.TaskQueue.TaskProcessor;

class StampRemovalJob implements TaskProcessor {
    /**
     * Annotation key looked up through annot.b().a(...) in removeStamps; only stamps carrying it
     * are affected.
     */
    public static String signatureStampKey = "soldebexSignatureStamp";
    private TaskListener _listener;

    @Override
    public boolean process(CancelableTask task) {
        // Kept outside the try so the finally block can call doc.a() on whatever document was
        // opened, ignoring its exceptions so the recorded outcome stands.
        PDFDoc doc = null;
        boolean success = false;
        try {
            File file;
            try {
                // Building the File is guarded so that a failing or null backup path is reported
                // as FileNotFound rather than Internal.
                file = new File(task.document.getBackupPath());
            } catch (Exception e) {
                throw new XwsException(ErrorInfo.ErrorType.FileNotFound, e);
            }
            if (!file.exists()) {
                throw new XwsException(ErrorInfo.ErrorType.FileNotFound,
                        new Exception(file.getName() + " does not exist"));
            }
            // The listener is told of the start only after the backup file is known to exist, so a
            // missing file never produces a start event.
            notifyStarted(task);
            doc = new PDFDoc(task.document.getBackupPath());
            doc.b();
            doc.a(true);
            removeStamps(doc);
            writeXfdf(task, doc);
            writePngThumbnail(task, doc);
            writeXod(task, doc);
            success = true;
        } catch (CancellationException e) {
            notifyFailed(task);
        } catch (PDFNetException e) {
            task.setError(new ErrorInfo(ErrorInfo.ErrorType.Conversion));
        } catch (IOException io) {
            task.setError(new ErrorInfo(ErrorInfo.ErrorType.Storage));
        } catch (XwsException e) {
            task.setError(e.info);
        } catch (Exception e) {
            task.setError(new ErrorInfo(ErrorInfo.ErrorType.Internal));
        } finally {
            if (doc != null) {
                try {
                    doc.a();
                } catch (Exception ignored) {}
            }
        }
        // notifyCompleted runs only when an error was recorded, so a cancelled or successful run
        // does not reach it here; the return value tells success apart.
        if (task.getError() != null) {
            notifyCompleted(task);
        }
        return success;
    }

    /**
     * Polls the conversion monitor and mirrors its progress onto the document, then copies the
     * filter output in 2048-byte chunks while reader.a(buf) returns a positive count, setting
     * progress to 100 at the end. Cancellation is checked before creating the monitor, on every
     * poll and on every chunk.
     */
    private void writeXod(CancelableTask task, PDFDoc doc) throws XwsException, PDFNetException, IOException {
        ConversionMonitor monitor;
        OutputStream fos = null;
        task.throwIfCancelled();
        monitor = ConversionMonitor.create(doc);
        task.throwIfCancelled();
        while (monitor.hasNext()) {
            task.throwIfCancelled();
            task.document.setProgress(monitor.getProgress());
        }
        if (monitor.isReady()) {
            FilterReader reader = new FilterReader(monitor.getFilter());
            try {
                // The temp path is stored on task.tag before writing, so if copying fails the task
                // still points at a partly written file.
                task.tag = createTempPath(".xod");
                fos = new FileOutputStream(task.tag);
                byte[] buf = new byte[2048];
                long read = reader.a(buf);
                while (read > 0) {
                    task.throwIfCancelled();
                    fos.write(buf, 0, (int) read);
                    task.document.setProgress(monitor.getProgress());
                    read = reader.a(buf);
                }
                task.throwIfCancelled();
                task.document.setProgress(100);
            } catch (FileNotFoundException e) {
                throw new XwsException(ErrorInfo.ErrorType.FileNotFound,
                        e);
            } finally {
                if (fos != null) {
                    try { fos.close(); }
                    catch (IOException ignored) {}
                }
            }
        } else {
            throw new XwsException(ErrorInfo.ErrorType.Conversion,
                    new Exception("Conversion monitor not ready when expected"));
        }
    }

    /**
     * Writes the annotation export from doc.c(5) to a new temp file whose path goes into
     * task.label, and calls fdfDoc.a() in finally even when writing throws.
     */
    private void writeXfdf(CancelableTask task, PDFDoc doc) throws PDFNetException, IOException {
        FDFDoc fdfDoc = null;
        try {
            fdfDoc = doc.c(5);
            task.label = createTempPath(".xfdf");
            fdfDoc.a(task.label);
        } finally {
            if (fdfDoc != null) {
                try {
                    fdfDoc.a();
                } catch (Exception ignored) {
                }
            }
        }
    }

    private static class PageSize {
        public int width, height;
    }

    /**
     * Fits the page into a 256-pixel box keeping the ratio ar = w/h. For ar 2.0 (wide) it gives
     * 256x128, for ar 0.5 (tall) 128x256, and for ar exactly 1.0 the else branch gives 256x256.
     * Fractions are truncated by the int casts.
     */
    private static PageSize computeThumbnailSize(Page page) throws PDFNetException {
        PageSize thumbSize = new PageSize();
        double w = page.g();
        double h = page.h();
        double ar = w / h;
        double thumb_ar = 1.0;
        double max = 256;
        if (ar > thumb_ar) {
            thumbSize.width = (int) max;
            thumbSize.height = (int) (max / ar);
        } else {
            thumbSize.height = (int)max;
            thumbSize.width = (int)(max * ar);
        }
        return thumbSize;
    }

    private void writePngThumbnail(CancelableTask task, PDFDoc doc)
            throws PDFNetException, IOException {
        // The thumbnail is drawn from the page returned by doc.b(1) at the computed size, and its
        // temp path is stored in task.message.
        Page page = doc.b(1);
        task.message = createTempPath(".png");
        PageSize thumbSize = computeThumbnailSize(page);
        PDFDraw draw = new PDFDraw();
        draw.a(thumbSize.width, thumbSize.height);
        draw.a(false);
        draw.a(page, task.message, "PNG");
    }

    /**
     * Walks every page and inspects each annotation whose a() is true and whose c() equals 12. Any
     * exception, including one partway through, is only logged to UsageTracker, so export
     * continues on whatever was already removed.
     */
    public void removeStamps(PDFDoc doc) {
        try {
            com.soldebex.pdf.d_2 pageItr = doc.h();
            while (pageItr.hasNext()) {
                Page page = pageItr.next();
                int numAnnots = page.j();
                for (int i = 0; i < numAnnots; i++) {
                    Annot annot = page.c(i);
                    if (annot.a()) {
                        switch (annot.c()) {
                            case 12: {
                                // only annotations tagged with the signature stamp key are removed
                                if (annot.b().a(signatureStampKey) != null) {
                                    annot.a(page);
                                    // Stepping the bound and index back by one makes the next pass
                                    // read slot i again, so an annotation that moves into that
                                    // slot is not skipped.
                                    numAnnots -= 1;
                                    i -= 1;
                                }
                            }
                            break;
                            default:
                                break;
                        }
                    }
                }
            }
        } catch (PDFNetException e) {
            UsageTracker.getInstance().logError(e);
        } catch (Exception e) {
            UsageTracker.getInstance().logError(e);
        }
    }

    @Override
    public void setListener(TaskListener listener) {
        _listener = listener;
    }

    private void notifyStarted(CancelableTask task) {
        if (_listener != null) {
            _listener.onTaskStarted(task);
        }
    }

    private void notifyCompleted(CancelableTask task) {
        if (_listener != null) {
            _listener.onTaskFinished(task);
        }
    }

    private void notifyFailed(CancelableTask task) {
        if (_listener != null) {
            _listener.onTaskFailed(task);
        }
    }

    /**
     * File.createTempFile creates a new, uniquely named empty file in the sharing storage
     * directory and throws IOException if it cannot, which process reports as a Storage error.
     */
    private static String createTempPath(String suffix) throws IOException {
        File file = File.createTempFile("tmp", suffix, SharingClient.instance.getStorageDir());
        return file.getAbsolutePath();
    }
}
