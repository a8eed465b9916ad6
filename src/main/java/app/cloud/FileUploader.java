/*
 * Backs a document up to the server as one task-queue job: it creates the remote document record,
 * adds the sizes of up to three local files to the document's total, then sends each file with an
 * HTTP PUT to its own URL while adding the bytes sent to the document's done count. Cancellation
 * is checked between steps and inside the copy loop; it surfaces as CancellationException and ends
 * in the listener's cancel callback. A network failure only marks the task finished, while other
 * service errors are stored on the task and reported through the failure callback. Callbacks reach
 * a listener only once setListener has given one.
 */
package app.cloud;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CancellationException;

import util.AppLogger;

public class FileUploader implements TaskQueue.TaskProcessor {
    /**
     * Chooses the Content-Type header that uploadFile sends for each of the three uploads.
     */
    private enum ContentType { XOD, PNG, XFDF } // mime type mapping

    FileUploader() {}

    // upload all the files associated with the task
    @Override
    public boolean process(CancelableTask task) throws XwsException {
        // Every catch branch clears this, so the method returns true only when creation, all three
        // uploads and the final cancel check got through.
        boolean uploaded = true;
        try {
            // A cancel waits for a creation under way (cancel() takes the task's lock), so the
            // canceller can delete what it created.
            synchronized (task) {
                task.throwIfCancelled();
                WebServiceClient.instance.createDocument(task.document);
            }

            // Totals are added before any byte is sent, so the progress ratio has its full
            // denominator from the start; files that are missing or have a null path add zero.
            reportTotalBytes(task);

            // Field pairing is fixed: tag goes to the XOD URL, label to the XFDF URL, message to
            // the thumbnail URL. A null path, null URL or missing file makes that call return
            // quietly, so a partial set still counts as backed up.
            uploadFile(task.tag, task.document.getXodUrl(), task, ContentType.XOD);
            uploadFile(task.label, task.document.getXfdfUrl(), task, ContentType.XFDF);
            uploadFile(task.message, task.document.getUploadThumb(), task, ContentType.PNG);

            task.document.markBackedUp();

            // A cancel that arrives after the last upload still wins: the task is reported
            // cancelled rather than completed, even though it was already marked backed up.
            task.throwIfCancelled();
            notifyCompleted(task);
        } catch (CancellationException ex) {
            uploaded = false;
            notifyCancelled(task);
        } catch (XwsException ex) {
            uploaded = false;
            // Network errors set no error here, so the check below does not report this exception
            // as a failure; server and internal errors are stored and do trigger onTaskFailed.
            if (ErrorInfo.ErrorType.Network == ex.info.type) {
                task.finished = true;
            } else {
                task.setError(ex.info);
            }
        } catch (Exception ex) {
            task.finished = true;
            uploaded = false;
        }

        // Failure reporting follows the error stored on the task, not this call's outcome, and a
        // cancelled task is never reported as failed.
        if (!task.isCancelled() && null != task.getError()) {
            notifyFailed(task);
        }

        return uploaded;
    }

    /**
     * No-op when path or URL is null or the file is absent. Otherwise throws XwsException of type
     * Server for a non-2xx reply and of type Network for any IOException; CancellationException
     * passes through unchanged to process().
     */
    private void uploadFile(String path, String url, CancelableTask task, ContentType ct) throws XwsException {
        if (null == path || null == url) {
            return;
        }

        OutputStream outputStream = null;
        HttpURLConnection httpConn = null;
        FileInputStream inputStream = null;
        try {
            task.throwIfCancelled();
            File file = new File(path);
            if (file.exists() == false) {
                return;
            }

            URL serverUrl = new URL(url);
            inputStream = new FileInputStream(file);
            int contentLength = (int) file.length();

            // create the connection
            httpConn = (HttpURLConnection) serverUrl.openConnection();
            httpConn.setRequestMethod("PUT");
            httpConn.setDoOutput(true);
            httpConn.setDoInput(true);
            // Fixed-length streaming sends the body without buffering the whole file, but the
            // bytes written must then total exactly contentLength.
            httpConn.setFixedLengthStreamingMode(contentLength);
            String mime;
            switch (ct) {
                case XOD:
                    mime = "application/vnd.ms-xpsdocument";
                    break;
                case XFDF:
                    mime = "application/xml";
                    break;
                case PNG:
                    mime = "image/png";
                    break;
                default:
                    mime = "";
                    break;
            }

            httpConn.setRequestProperty("Content-Type", mime);

            // try to send the request
            outputStream = new BufferedOutputStream(httpConn.getOutputStream());
            task.throwIfCancelled();
            // Copies in 50 KB chunks; a 120 KB file is read as 50, 50 and 20 KB, so the document's
            // done count advances three times.
            byte[] buffer = new byte[50 * 1024];
            int byteCount = 0;
            int byteRead = inputStream.read(buffer);
            while (byteRead > 0) {
                task.throwIfCancelled();
                outputStream.write(buffer, 0, byteRead);
                byteCount += byteRead;
                task.document.addDoneBytes(byteRead);
                byteRead = inputStream.read(buffer);
            }

            outputStream.flush();

            // verify server response
            int responseCode = httpConn.getResponseCode();
            // Only 2xx counts as success; a 404, for example, is logged and becomes a Server-type
            // error that process() stores on the task.
            if ((responseCode < 200) || (responseCode > 299)) {
                String msg = "Upload " + mime + " HTTP Error code: " + Integer.toString(responseCode);
                AppLogger.INSTANCE.error("xws", msg);
                XwsException xwse = new XwsException(ErrorInfo.ErrorType.Server, new Exception(msg));
                throw xwse;
            }
            task.throwIfCancelled();
        } catch (IOException ex) {
            AppLogger.INSTANCE.error("xws", "uploadFile: " + ex.getMessage());
            XwsException xwse = new XwsException(ErrorInfo.ErrorType.Network, ex);
            throw xwse;
        } finally {
            // Each close has its own try so that one failure neither skips the other close or
            // disconnect nor replaces the exception already being thrown.
            try {
                if (null != inputStream) {
                    inputStream.close();
                }
            } catch (Exception ex) {
            }

            try {
                if (null != outputStream) {
                    outputStream.close();
                }
            } catch (Exception ex) {
            }

            if (null != httpConn) {
                httpConn.disconnect();
            }
        }
    }

    private void reportTotalBytes(CancelableTask task) {
        int length = 0;
        length += fileLength(task.tag);
        length += fileLength(task.label);
        length += fileLength(task.message);
        task.document.addTotalBytes(length);
    }

    /**
     * Returns 0 for a null path, a missing file or any exception, so reportTotalBytes never fails.
     */
    private int fileLength(String path) {
        long length = 0;
        if (null != path) {
            try {
                File file = new File(path);
                if (file.exists()) {
                    length = file.length();
                    AppLogger.INSTANCE.verbose("xws", file.getName() + " : " + Long.toString(length) + "b");
                }
            }
            catch (Exception ex) {
                //do nothing
            }
        }
        return (int) length;
    }

    /**
     * Optional; each notify method checks for null and skips the callback when no listener is set.
     */
    private TaskQueue.TaskListener listener;
    @Override
    public void setListener(TaskQueue.TaskListener listener) {
        this.listener = listener;
    }
    private void notifyCompleted(CancelableTask task) {
        if (null != listener) {
            listener.onTaskFinished(task);
        }
    }
    private void notifyFailed(CancelableTask task) {
        if (null != listener) {
            listener.onTaskFailed(task);
        }
    }
    private void notifyCancelled(CancelableTask task) { if (null != listener) {
            listener.onTaskCanceled(task);
        }
    }
}
