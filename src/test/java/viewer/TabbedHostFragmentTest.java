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
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import app.cloud.SharingClient;
import servers.Servers;

@RunWith(RobolectricTestRunner.class)
public class TabbedHostFragmentTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The sharing client talks to the stand-in service; a client left by another test is dropped. */
    @Before
    public void setUp() throws Exception {
        Servers.startAll();
        Field instance = SharingClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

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
        host.a(2, second.getAbsolutePath(), "second", "pdf");
        idle();
        assertEquals(2, tabs(host));
        assertEquals(second.getAbsolutePath(), host.B().an());
        assertEquals(2, host.B().t().getDoc().l());

        host.a_(R.id.menu_export_copy);
        idle();
        try (PDDocument copy = Loader.loadPDF(new File(tmp.getRoot(), "second-copy.pdf"))) {
            assertEquals(2, copy.getNumberOfPages());
        }
    }

    @Test
    public void shareActionCreatesTheDocumentOnTheSharingServer() throws Exception {
        TabbedHostFragment host = open(pdf("shared", 1));
        shadowOf(host.getActivity().getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        SharingClient client = SharingClient.getInstance(host.getContext().getApplicationContext());
        assertTrue(client.signInWithCredentials("token", "ann@example.com", "Ann").success);

        host.a_(R.id.action_connect_share);
        DialogFragment collaboration = null;
        for (int i = 0; i < 100 && collaboration == null; i++) {
            Thread.sleep(50);
            idle();
            collaboration = (DialogFragment) host.getActivity().getSupportFragmentManager().findFragmentByTag("collaboration");
        }
        View dialog = collaboration.getDialog().getWindow().getDecorView();
        TextView email = (TextView) dialog.findViewById(R.id.autoCompleteTextViewEmail);
        email.setText("bob@example.com");
        email.onEditorAction(EditorInfo.IME_ACTION_DONE);
        dialog.findViewById(R.id.save_changes).performClick();

        List<JsonObject> documents = Servers.sharing().documents();
        for (int i = 0; i < 100 && documents.isEmpty(); i++) {
            Thread.sleep(50);
            idle();
            documents = Servers.sharing().documents();
        }
        assertEquals("shared.pdf", documents.get(0).get("title").getAsString());
        String id = documents.get(0).get("id").getAsString();
        for (int i = 0; i < 100 && Servers.sharing().collaborators(id).size() < 2; i++) {
            Thread.sleep(50);
        }
        assertEquals("bob@example.com", Servers.sharing().collaborators(id).get(1).get("email").getAsString());
    }
}
