/*
 * Robolectric tests of TabbedHostFragment. Each test opens generated PDFs in a host built by
 * TabbedViewerFragmentTest.open and drives it through menu ids passed to a_. It then checks tab
 * counts, page counts and files written to the temporary folder. The sharing tests sign in through
 * the SharingClient singleton and open the collaboration dialog. They then poll the main looper
 * and the sharing server from Servers until the created document and its collaborators appear or a
 * wait bound runs out. setUp runs before each test, so the servers are up and the cached client is
 * cleared first.
 */
package viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pdf.reader.viewer.scanner.R;

import com.google.gson.JsonObject;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationText;
import org.apache.commons.io.IOUtils;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;

import app.cloud.SharingClient;
import servers.Servers;

@RunWith(RobolectricTestRunner.class)
public class TabbedHostFragmentTest {

    /**
     * Each test gets a fresh directory, deleted afterwards. The copies are expected beside the
     * opened PDF, which is why the assertions read files from tmp.getRoot().
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The sharing client talks to the stand-in service; a client left by another test is dropped. */
    @Before
    public void setUp() throws Exception {
        Servers.startAll();
        // The field is static, so it is set with a null receiver. Clearing it keeps a client
        // created in an earlier test from carrying into this one.
        Field instance = SharingClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Writes a blank PDF with the given number of pages. tmp.newFile throws if the name already
     * exists in this test's folder, so each name can be used only once per test.
     */
    private File pdf(String name, int pages) throws Exception {
        File file = tmp.newFile(name + ".pdf");
        try (PDDocument made = new PDDocument()) {
            for (int n = 0; n < pages; n++) {
                made.addPage(new PDPage());
            }
            made.save(file);
        }
        return file;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the file as the launcher does and returns the host. */
    private static TabbedHostFragment open(File file) {
        return TabbedViewerFragmentTest.open(TabbedViewerFragmentTest.activity(), file);
    }

    /**
     * Returns the tab count of the first TabLayout among the host root's direct children. If there
     * is none it returns 0, so the assertion fails instead of throwing.
     */
    private static int tabs(TabbedHostFragment host) {
        ViewGroup root = (ViewGroup) host.getView();
        for (int n = 0; n < root.getChildCount(); n++) {
            if (root.getChildAt(n) instanceof TabLayout) {
                return ((TabLayout) root.getChildAt(n)).getTabCount();
            }
        }
        return 0;
    }

    @Test
    public void opensDocumentsInTabsAndSavesACopyFromTheMenu() throws Exception {
        TabbedHostFragment host = open(pdf("first", 3));
        assertEquals(1, tabs(host));
        assertEquals(3, host.B().t().getDoc().l());

        File second = pdf("second", 2);
        // After a(2, path, title, extension) and an idle, the test expects two tabs, and B()
        // reports the second file's path and its 2 pages.
        host.a(2, second.getAbsolutePath(), "second", "pdf");
        idle();
        assertEquals(2, tabs(host));
        assertEquals(second.getAbsolutePath(), host.B().an());
        assertEquals(2, host.B().t().getDoc().l());

        // The copy is expected as "<base name>-copy.pdf" in the source's folder. The idle lets
        // queued main-thread work finish before PDFBox reads the file.
        host.a_(R.id.menu_export_copy);
        idle();
        try (PDDocument copy = Loader.loadPDF(new File(tmp.getRoot(), "second-copy.pdf"))) {
            assertEquals(2, copy.getNumberOfPages());
        }
    }

    private static void signIn(TabbedHostFragment host) {
        // Grants READ_CONTACTS before signing in. If the sign-in result's success flag is false,
        // the test stops here.
        shadowOf(host.getActivity().getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        SharingClient client = SharingClient.getInstance(host.getContext().getApplicationContext());
        assertTrue(client.signInWithCredentials("ann", "ann@example.com", "token").success);
    }

    /** Signed in, the share action opens the collaboration dialog; returns its view. */
    private static View share(TabbedHostFragment host) throws Exception {
        host.a_(R.id.action_connect_share);
        DialogFragment collaboration = null;
        // The dialog shows up later. The loop sleeps 50 ms and idles up to 100 times, about 5 s.
        // If the dialog never appears, the null dereference below fails the test.
        for (int i = 0; i < 100 && collaboration == null; i++) {
            Thread.sleep(50);
            idle();
            collaboration = (DialogFragment) host.getActivity().getSupportFragmentManager().findFragmentByTag("collaboration");
        }
        return collaboration.getDialog().getWindow().getDecorView();
    }

    /**
     * Finds a document by title with a linear search and returns null when none matches. The
     * polling loops read null as not yet created or already removed.
     */
    private static JsonObject sharedDocument(String title) {
        for (JsonObject document : Servers.sharing().documents()) {
            if (title.equals(document.get("title").getAsString())) {
                return document;
            }
        }
        return null;
    }

    @Test
    public void shareActionCreatesTheDocumentOnTheSharingServer() throws Exception {
        File file = pdf("shared", 1);
        try (PDDocument doc = Loader.loadPDF(file)) {
            PDAnnotationText note = new PDAnnotationText();
            // PDRectangle takes x, y, width and height, so 10,10,20,20 spans 10,10 to 30,30. That
            // span is the rect the XFDF check expects.
            note.setRectangle(new PDRectangle(10, 10, 20, 20));
            note.setContents("check this");
            doc.getPage(0).getAnnotations().add(note);
            doc.save(file);
        }
        TabbedHostFragment host = open(file);
        signIn(host);
        View dialog = share(host);
        TextView email = (TextView) dialog.findViewById(R.id.autoCompleteTextViewEmail);
        email.setText("bob@example.com");
        // Sends the editor action that the keyboard's Done key would send, then clicks
        // save_changes.
        email.onEditorAction(EditorInfo.IME_ACTION_DONE);
        dialog.findViewById(R.id.save_changes).performClick();

        for (int i = 0; i < 100 && sharedDocument("shared.pdf") == null; i++) {
            Thread.sleep(50);
            idle();
        }
        String id = sharedDocument("shared.pdf").get("id").getAsString();
        // This waits up to 5 s for a second collaborator. Index 1 is expected to hold the typed
        // address.
        for (int i = 0; i < 100 && Servers.sharing().collaborators(id).size() < 2; i++) {
            Thread.sleep(50);
        }
        assertEquals("bob@example.com", Servers.sharing().collaborators(id).get(1).get("email").getAsString());
        // the annotations went with it
        String xfdf = IOUtils.toString(new URL(sharedDocument("shared.pdf").getAsJsonObject("download_resources")
                .get("xfdf").getAsString()), "UTF-8");
        assertTrue(xfdf, xfdf.contains("<text page=\"0\" rect=\"10.0,10.0,30.0,30.0\"") && xfdf.contains("check this"));
    }

    /** The share is cancelled while the upload is creating the document: none is left. */
    @Test
    public void cancelledShareLeavesNoDocumentOnTheSharingServer() throws Exception {
        TabbedHostFragment host = open(pdf("dropped", 1));
        signIn(host);
        // the service answers nothing while the test holds it: the upload's creation waits there
        synchronized (Servers.sharing()) {
            // The cancel click happens while the monitor is still held, after a one-second pause
            // that gives the upload time to reach the blocked call.
            View dialog = share(host);
            Thread.sleep(1000);
            dialog.findViewById(R.id.cancel).performClick();
        }
        // After the release, the first loop waits up to 2 s in case the creation still lands. The
        // second waits up to 5 s for the document to go away. The assertion needs none left either
        // way.
        for (int i = 0; i < 40 && sharedDocument("dropped.pdf") == null; i++) {
            Thread.sleep(50);
            idle();
        }
        for (int i = 0; i < 100 && sharedDocument("dropped.pdf") != null; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(null, sharedDocument("dropped.pdf"));
    }
}
