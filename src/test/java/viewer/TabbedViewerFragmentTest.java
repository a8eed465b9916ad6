package viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.b.BookmarksDialogFragment;
import com.soldebex.pdf.controls.OutlineFragment;
import com.soldebex.pdf.controls.g_2;
import com.soldebex.pdf.controls.h_2;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import util.OptimizeParams;
import viewer.dialog.RotateDialogFragment;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TabbedViewerFragmentTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The SDK host with the app's document tabs, as TabbedHostFragment makes them. */
    public static class Host extends h_2 {
        @Override
        public TabLayout.Tab a(Bundle args, String tag, String title, String extension, String uri, int source) {
            TabLayout.Tab tab = a(tag, title, extension, source);
            if (tab != null) {
                d.a(tab, TabbedViewerFragment.class, args != null ? args : g_2.a(tag, title, extension, uri, source));
            }
            return tab;
        }

        int tabs() {
            return d.getTabCount();
        }
    }

    private File pdf(String name, int pages, boolean outline) throws Exception {
        File file = tmp.newFile(name + ".pdf");
        try (PDDocument made = new PDDocument()) {
            for (int n = 0; n < pages; n++) {
                made.addPage(new PDPage());
            }
            made.getDocumentInformation().setTitle("made");
            if (outline) {
                PDDocumentOutline root = new PDDocumentOutline();
                for (int n : new int[]{1, 2}) {
                    PDOutlineItem item = new PDOutlineItem();
                    item.setTitle("Part " + n);
                    item.setDestination(made.getPage(n));
                    root.addLast(item);
                }
                made.getDocumentCatalog().setDocumentOutline(root);
            }
            made.save(file);
        }
        return file;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Host open(FragmentActivity activity, File file) {
        FrameLayout frame = new FrameLayout(activity);
        frame.setId(android.R.id.custom);
        activity.setContentView(frame);
        Host host = new Host();
        host.setArguments(g_2.a(file.getAbsolutePath(), file.getName().replace(".pdf", ""), "pdf", null, 2));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, host).commitNow();
        idle();
        return host;
    }

    private FragmentActivity activity() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        return activity;
    }

    @Test
    public void opensTheDocumentInATabAndSavesCopies() throws Exception {
        File file = pdf("doc", 3, false);
        Host host = open(activity(), file);
        TabbedViewerFragment tab = (TabbedViewerFragment) host.B();
        assertEquals(1, host.tabs());
        assertEquals(3, tab.t().getDoc().l());

        tab.saveCopy();
        OptimizeParams params = new OptimizeParams();
        params.removeMetadata = true;
        tab.saveOptimized(params);
        tab.savePasswordCopy();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(ask).getView()).setText("pw");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // the copy and the optimized copy open in tabs of their own
        assertEquals(3, host.tabs());
        try (PDDocument copy = Loader.loadPDF(new File(tmp.getRoot(), "doc-copy.pdf"))) {
            assertEquals(3, copy.getNumberOfPages());
            assertEquals("made", copy.getDocumentInformation().getTitle());
        }
        try (PDDocument optimized = Loader.loadPDF(new File(tmp.getRoot(), "doc-optimized.pdf"))) {
            assertEquals(3, optimized.getNumberOfPages());
            assertNull(optimized.getDocumentInformation().getTitle());
        }
        File secured = new File(tmp.getRoot(), "doc-protected.pdf");
        try {
            Loader.loadPDF(secured).close();
            fail("opened without the password");
        } catch (InvalidPasswordException expected) {
        }
        try (PDDocument protectedCopy = Loader.loadPDF(secured, "pw")) {
            assertEquals(3, protectedCopy.getNumberOfPages());
        }
    }

    @Test
    public void rotatedAndDeletedPagesAreSavedToTheFile() throws Exception {
        File file = pdf("edit", 3, false);
        FragmentActivity activity = activity();
        Host host = open(activity, file);
        TabbedViewerFragment tab = (TabbedViewerFragment) host.B();

        tab.t().a(2);
        RotateDialogFragment.newInstance(tab.t(), 2).show(activity.getSupportFragmentManager(), "rotate_dialog");
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        tab.t().a(1);
        tab.deleteCurrentPage();
        // leaving the tab writes the changes back
        tab.a(false, true, true);

        try (PDDocument saved = Loader.loadPDF(file)) {
            assertEquals(2, saved.getNumberOfPages());
            assertEquals(90, saved.getPage(0).getRotation());
            assertEquals(0, saved.getPage(1).getRotation());
        }
    }

    @Test
    public void outlineListsTheEntriesAndGoesToThePage() throws Exception {
        Host host = open(activity(), pdf("outlined", 3, true));
        host.a_(R.id.action_outline);
        idle();
        BookmarksDialogFragment dialog = (BookmarksDialogFragment) host.getChildFragmentManager().findFragmentByTag("bookmarks_dialog");
        TabLayout tabs = (TabLayout) dialog.getView().findViewById(R.id.tabhost);
        tabs.getTabAt(1).select();
        idle();
        OutlineFragment outline = (OutlineFragment) dialog.getChildFragmentManager().findFragmentByTag("tab-outline");
        assertEquals(Arrays.asList("Part 1", "Part 2"), outline.a());

        outline.getListView().performItemClick(null, 1, 1);
        assertEquals(3, host.B().t().getCurrentPage());
    }

    @Test
    public void damagedFileClosesItsTabWithAMessage() throws Exception {
        File bad = tmp.newFile("bad.pdf");
        Files.write(bad.toPath(), "not a pdf".getBytes("UTF-8"));
        FragmentActivity activity = activity();
        Host host = open(activity, bad);
        assertEquals(0, host.tabs());
        assertEquals(activity.getString(R.string.error_corrupt_file_message), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
