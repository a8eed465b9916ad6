/*
 * Fetches a web page as a PDF from a conversion service, rewrites the PDF and saves it either to a
 * local directory or to a b_2 folder, then reports the outcome to an ImportCallback.
 * doInBackground runs importWebpage, which checks the link, sends the request through
 * openConnection, reads the body with readStream, Base64-decodes it into a PDFDoc, edits its
 * document info and writes it out. importWebpage returns null on success or an error string
 * otherwise. onPostExecute hands that string to notifyResult, which calls onError, onFileSaved or
 * onUriSaved depending on which of outputFile and outputUri was set.
 */
package app.webpage;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.util.Patterns;

import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.PDFDocInfo;
import com.soldebex.pdf.c.b_2;
import com.soldebex.pdf.utils.af;
import com.soldebex.pdf.utils.k;
import com.soldebex.pdf.utils.u;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.commons.io.FilenameUtils;

import util.UsageTracker;

public class ImportWebpageTask extends k {

    private static final String TAG = ImportWebpageTask.class.getName();

    private final String url;
    /**
     * Set only by the local-directory branch of importWebpage, and notifyResult uses it to choose
     * onFileSaved.
     */
    private File outputFile;
    /**
     * Set only by the b_2 folder branch, once the destination exists, and notifyResult uses it to
     * choose onUriSaved.
     */
    private String outputUri;
    private b_2 outputFolder;
    private File outputDir;
    private String fileName;
    private ImportCallback callback;

    /**
     * Targets a plain directory, so outputFolder stays null and importWebpage saves through a File
     * path.
     */
    public ImportWebpageTask(@NonNull Context context, @NonNull String url, @NonNull File outputDir, @NonNull String fileName) {
        super(context);
        this.url = url;
        this.outputDir = outputDir;
        this.fileName = fileName;
    }

    /**
     * Targets a b_2 folder, so outputDir stays null and importWebpage saves through a content
     * resolver file descriptor.
     */
    public ImportWebpageTask(@NonNull Context context, @NonNull String url, @NonNull b_2 outputFolder, @NonNull String fileName) {
        super(context);
        this.url = url;
        this.outputFolder = outputFolder;
        this.fileName = fileName;
    }

    /**
     * Must be called before the task runs, because onPreExecute, notifyResult and onCancelled call
     * the callback without a null check.
     */
    public void setCallback(ImportCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return importWebpage();
    }

    /**
     * The strings argument is ignored. The cancellation checks return errMsg while it is still
     * null, and notifyResult then reports nothing because isCancelled() is true.
     */
    protected String importWebpage(String... strings) {
        String errMsg = null;

        if (af.e(url)) {
            errMsg = "the link is empty";
        } else if (!Patterns.WEB_URL.matcher(url).matches()) {
            errMsg = "the given link doesn't match link pattern";
        } else if (outputDir != null || outputFolder != null) {
            b_2 outputDirExternal;
            com.soldebex.filters.a_2 fileFilter = null;
            ParcelFileDescriptor pfd = null;
            HttpURLConnection conn = null;
            try {
                // The link is URL-encoded as UTF-8 so that its own query characters do not break
                // the service's query string. The base address can be overridden by the
                // webpage.pdf.url system property.
                conn = openConnection(System.getProperty("webpage.pdf.url", "https://api.example/prod/wallabag?url=") + URLEncoder.encode(url, "UTF-8"), "GET");
                if (isCancelled()) {
                    return errMsg;
                }
                // getResponseCode sends the request and blocks until the response headers arrive
                // or a timeout from openConnection fires.
                final int status = conn.getResponseCode();
                if (status != HttpURLConnection.HTTP_OK) {
                    errMsg = "status code (" + status + ") is not HTTP_OK";
                } else {
                    if (isCancelled()) {
                        return errMsg;
                    }
                    if (conn.getContentType() == null) {
                        errMsg = "content type is null";
                    } else {
                        // The comparison is exact, so a content type that carries parameters such
                        // as a charset is rejected.
                        if (!conn.getContentType().equals("application/pdf")) {
                            errMsg = "content type (" + conn.getContentType() + ") is not application/pdf";
                        } else if (conn.getContentLength() <= 0) {
                            errMsg = "no content";
                        } else if (isCancelled()) {
                            return errMsg;
                        } else {
                            InputStream is = conn.getInputStream();
                            // The body is read as text, because the service sends Base64 rather
                            // than raw PDF bytes.
                            String response = readStream(is);
                            if ("null".equals(response)) {
                                errMsg = "content is null";
                            } else if ("".equals(response)) {
                                errMsg = "content is empty";
                            } else {
                                if (isCancelled()) {
                                    return errMsg;
                                }
                                String pdfName = af.m(fileName);

                                if (isCancelled()) {
                                    return errMsg;
                                }
                                // the response body is the PDF encoded as URL-safe Base64
                                byte[] rawPdfBytes = Base64.decode(response, Base64.URL_SAFE);
                                String dest;
                                PDFDoc doc = new PDFDoc(rawPdfBytes);
                                // Records that p() returned normally, so the finally block calls
                                // af.b(doc) only in that case.
                                boolean shouldUnlock = false;
                                try {
                                    doc.p();
                                    shouldUnlock = true;
                                    // If l() returns 1 or less, the task ends with this message
                                    // and nothing is saved.
                                    if (doc.l() <= 1) {
                                        return "it should have at least 2 pages.";
                                    }
                                    doc.a(doc.a(1));

                                    // If d() returns null, the metadata edits are skipped and
                                    // saving still goes ahead.
                                    PDFDocInfo docInfo = doc.d();
                                    if (docInfo != null) {
                                        docInfo.d("");
                                        String productName = u.F(d());
                                        // A null from u.F returns errMsg, which is still null
                                        // here, so nothing is saved and no callback fires.
                                        if (productName == null) {
                                            return errMsg;
                                        }
                                        docInfo.a(productName);
                                        docInfo.c("");
                                        docInfo.e("Folio");
                                        docInfo.b("");
                                    }
                                } catch (Exception ex) {
                                    UsageTracker.getInstance().logErrorWithMessage(ex, "ImportWebpageTask");
                                    return ex.toString();
                                } finally {
                                    if (shouldUnlock) {
                                        af.b(doc);
                                    }
                                }

                                if (outputDir != null) {
                                    if (!outputDir.isDirectory()) {
                                        errMsg = "output folder should be a directory: "
                                                + outputDir.getAbsolutePath();
                                    } else if (!outputDir.exists()) {
                                        errMsg = "output folder doesn't exist "
                                                + outputDir.getPath();
                                    } else {
                                        // The extension is stripped and ".pdf" is appended, so
                                        // "Article.html" becomes "Article.pdf". The resulting
                                        // absolute path then passes through af.j before the write.
                                        String path = af.j(new File(outputDir, FilenameUtils.removeExtension(pdfName)
                                                + ".pdf").getAbsolutePath());
                                        outputFile = new File(path);
                                        doc.a(path, 2L, null);
                                    }
                                } else {
                                    if (!outputFolder.isDirectory()) {
                                        errMsg = "output folder should be a directory: "
                                                + outputFolder.getAbsolutePath();
                                    } else if (!outputFolder.n()) {
                                        errMsg = "output folder doesn't exist "
                                                + outputFolder.getAbsolutePath();
                                    } else {
                                        // The name goes through af.a to get the destination, and
                                        // a(...) then creates it with the PDF MIME type. A null
                                        // from a(...) means creation failed.
                                        dest = af.a(outputFolder, pdfName);
                                        outputDirExternal = outputFolder.a("application/pdf", dest);
                                        if (outputDirExternal == null) {
                                            errMsg = "cannot create external file " + pdfName + " in " + outputFolder;
                                        } else {
                                            outputUri = outputDirExternal.getAbsolutePath();
                                            ContentResolver resolver = af.k(d());
                                            if (resolver == null) {
                                                return errMsg;
                                            }
                                            // Mode "w" opens the new document for writing. The
                                            // descriptor is closed with the filter in the outer
                                            // finally block.
                                            pfd = resolver.openFileDescriptor(Uri.parse(outputUri), "w");
                                            if (pfd == null) {
                                                errMsg = "cannot create filter for " + outputUri;
                                            } else {
                                                fileFilter = new com.soldebex.filters.a_2(1, pfd);
                                                doc.a(fileFilter, 2L);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // This catches failures from the request, the stream and Base64.decode, which
                // throws IllegalArgumentException on malformed input. The exception text becomes
                // the result.
                errMsg = e.toString();
            } finally {
                // This runs on every exit path, including the early cancellation returns. af.a
                // receives null filter and descriptor when the folder branch was never reached.
                if (conn != null) {
                    conn.disconnect();
                }
                af.a(fileFilter, pfd);
            }
        } else {
            errMsg = "no folder is specified";
        }

        return errMsg;
    }

    /**
     * Nothing is reported when d() is null or the task was cancelled. A null errMsg with neither
     * output set, as after the u.F check, produces no callback.
     */
    protected void notifyResult(String errMsg) {
        if (d() != null && !isCancelled()) {
            if (errMsg != null) {
                callback.onError(errMsg);
                UsageTracker.getInstance().trackEventWithLabel(1004, url, "Failed");
                UsageTracker.getInstance().logErrorWithMessage(new Exception("ImportWebpageTask error: " + errMsg), url);
            } else {
                if (outputFile != null) {
                    UsageTracker.getInstance().trackEventWithLabel(1004, url, "Succeed");
                    callback.onFileSaved(outputFile);
                } else if (outputUri != null) {
                    UsageTracker.getInstance().trackEventWithLabel(1004, url, "Succeed");
                    callback.onUriSaved(outputUri);
                }
            }

            // Links that pass Patterns.WEB_URL without a scheme or "www", such as
            // "example.org/page", still succeed but are logged here.
            if (errMsg == null && !url.startsWith("http") && !url.startsWith("www")) {
                UsageTracker.getInstance().logErrorWithMessage(new Exception("link is not valid while it is succeed"), url);

            }
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        notifyResult((String) result);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // The callback is told of the cancellation here, since notifyResult stays silent once
        // isCancelled() is true.
        callback.onCancelled();
    }

    /**
     * Only configures the connection, since nothing is sent until a response method is called. The
     * connect timeout is 60 s and the read timeout 300 s to allow for slow conversion, and caching
     * is disabled so each import fetches a fresh conversion.
     */
    private HttpURLConnection openConnection(String requestURL, String requestMethod) throws Exception {
        HttpURLConnection conn = null;
        URL url = new URL(requestURL);
        conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod(requestMethod);
        String auth = "Bearer YOUR_API_TOKEN";
        conn.setRequestProperty("Authorization", auth);
        conn.setUseCaches(false);
        conn.setConnectTimeout(60000);
        conn.setReadTimeout(300000);

        return conn;
    }

    /**
     * Returns null for a null stream. Line terminators are dropped when the lines are joined. On
     * an IOException the error is logged and whatever was read so far is returned.
     */
    private static String readStream(InputStream is) {
        if (is != null) {
            StringBuilder sb = new StringBuilder();
            InputStreamReader isr = null;
            BufferedReader reader = null;
            try {
                isr = new InputStreamReader(is);
                reader = new BufferedReader(isr);
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
            } catch (IOException e) {
                UsageTracker.getInstance().logError(e);
            } finally {
                af.a(reader);
                af.a(isr);
            }
            return sb.toString();
        } else {
            return null;
        }
    }

    /**
     * Receives onStart before the work begins, then onError, onFileSaved or onUriSaved from
     * notifyResult, or onCancelled when the task is cancelled.
     */
    public interface ImportCallback {

        void onStart();

        void onFileSaved(File file);

        void onUriSaved(String filePath);

        void onError(String err);

        void onCancelled();
    }
}
