/*
 * Checks webpage import end to end. A local HTTP server serves a one-page HTML file, and the
 * conversion service is first asked for the same page directly to learn how many pages its PDF
 * has. The folder fragment's import menu item, dialog and confirm button then run the import
 * through the app. The test waits until the host activity's exportFile receives a file, then
 * checks where it was saved under Downloads and that it has one page fewer than the service's PDF.
 */
package viewer.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.c.c_2;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.apache.commons.io.IOUtils;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import servers.Servers;
import viewer.callbacks.DocumentActionListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebpageImportTest {

    /**
     * Records the file passed to exportFile, which the test polls for; it sets no content view, as
     * the fragment is added without a container.
     */
    public static class HostActivity extends AppCompatActivity implements DocumentActionListener {
        File exported;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.CustomAppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override public void exportFile(File file, String fileUri) { exported = file; }
        @Override public void openFile(String fileUri) { }
        @Override public void shareFile(String fileUri) { }
        @Override public void shareFileWith(String fileUri, String appName) { }
        @Override public void removeFile(String fileUri) { }
        @Override public void moveFile(String oldFileUrl, String newFileUrl) { }
        @Override public void importUri(Uri uri) { }
        @Override public void renameDocument(c_2 item, String relPath) { }
        @Override public void exportDocument(c_2 item, String relPath) { }
    }

    @Test
    public void importedPageIsSavedWithoutTheServicesFirstPage() throws Exception {
        Servers.startAll();
        // Port 0 lets the system pick a free loopback port, and backlog 0 takes the system
        // default; the context on / answers every path.
        HttpServer site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        site.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                byte[] page = "<html><head><title>Tides</title></head><body><p>The tide rises twice a day.</p></body></html>"
                        .getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                // The length given is the exact body length, so the response is sent with a fixed
                // Content-Length.
                ex.sendResponseHeaders(200, page.length);
                OutputStream out = ex.getResponseBody();
                out.write(page);
                out.close();
            }
        });
        site.start();
        // The saved file is expected as tides.pdf, which is the last segment of this path with a
        // .pdf ending.
        String url = "http://127.0.0.1:" + site.getAddress().getPort() + "/tides.html";
        try {
            // The service address comes from the webpage.pdf.url system property, with the page
            // URL appended in URL-encoded form.
            URLConnection service = new URL(System.getProperty("webpage.pdf.url") + URLEncoder.encode(url, "UTF-8")).openConnection();
            service.setRequestProperty("Authorization", "Bearer test");
            String served = IOUtils.toString(service.getInputStream(), "UTF-8");
            int servedPages;
            // The service answers with the PDF in URL-safe Base64; its page count is the baseline
            // for the saved file.
            try (PDDocument doc = Loader.loadPDF(Base64.decode(served, Base64.URL_SAFE))) {
                servedPages = doc.getNumberOfPages();
            }

            HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
            LocalFolderViewFragment view = LocalFolderViewFragment.newInstance(host.getFilesDir());
            // Added with a tag and no container id, so only its menu and dialog handling are used.
            host.getSupportFragmentManager().beginTransaction().add(view, "files").commitNow();
            view.onOptionsItemSelected(new RoboMenuItem(R.id.action_import_webpage));
            AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) ((ViewGroup) ask.findViewById(R.id.custom)).getChildAt(0)).setText(url);
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Polls up to 600 times at 50 milliseconds, about 30 seconds, idling the main looper
            // each time so work posted back from the import can run; it stops once exportFile has
            // a file.
            for (int i = 0; i < 600 && host.exported == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertNotNull(host.exported);
            assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    host.getString(R.string.app_name) + "/Webpages/tides.pdf"), host.exported);
            try (PDDocument saved = Loader.loadPDF(host.exported)) {
                assertEquals(servedPages - 1, saved.getNumberOfPages());
            }
        } finally {
            // Stops the page server with no delay, even when an assertion fails.
            site.stop(0);
        }
    }
}
