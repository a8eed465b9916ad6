/*
 * Robolectric tests of the tabbed viewer, run under a bare Application in a plain FragmentActivity
 * themed with AppTheme. open() puts a TabbedHostFragment into a FrameLayout content view and
 * commits it at once; TabbedHostFragmentTest reuses open() and activity(). Each test generates
 * PDFs with PDFBox and drives the viewer through menu ids, through dialogs taken from
 * ShadowDialog, and through fragments found by tag. It then reloads the written files with PDFBox
 * to check pages, rotation, boxes, images and encryption. Work that finishes later is awaited by
 * sleeping and idling the main looper in bounded loops.
 */
package viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.b.BookmarksDialogFragment;
import com.soldebex.pdf.controls.BookmarkListFragment;
import com.soldebex.pdf.controls.OutlineFragment;
import com.soldebex.pdf.controls.g_2;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import servers.Servers;
import filemodel.CloudFileInfo;
import util.CloudConverter;
import util.RecentFilesManager;
import viewer.dialog.FilePickerDialogFragment;
import viewer.dialog.RotateDialogFragment;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TabbedViewerFragmentTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The title "made" lets the copy test check that the information dictionary survives. With
     * outline set, two entries point at page indices 1 and 2, so pages must be at least 3.
     * Otherwise getPage(2) throws.
     */
    private File pdf(String name, int pages, boolean outline) throws Exception {
        File file = tmp.newFile(name + ".pdf");
        try (PDDocument made = new PDDocument()) {
            for (int n = 0; n < pages; n++) {
                made.addPage(new PDPage());
            }
            // a 1200 px image drawn one inch wide on the first page: 1200 dpi
            try (PDPageContentStream content = new PDPageContentStream(made, made.getPage(0))) {
                content.drawImage(LosslessFactory.createFromImage(made,
                        new BufferedImage(1200, 1200, BufferedImage.TYPE_INT_RGB)), 0, 0, 72, 72);
            }
            made.getDocumentInformation().setTitle("made");
            if (outline) {
                PDDocumentOutline root = new PDDocumentOutline();
                // n = 1 gives "Part 1" aimed at the second page, and n = 2 gives "Part 2" aimed at
                // the third.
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

    /**
     * android.R.id.custom is the container id. The host is built from g_2.a with the absolute
     * path, base name, extension, null and 2. commitNow makes the host's view exist on return, and
     * the idle runs queued main-thread work before the host is handed back.
     */
    static TabbedHostFragment open(FragmentActivity activity, File file) {
        FrameLayout frame = new FrameLayout(activity);
        frame.setId(android.R.id.custom);
        activity.setContentView(frame);
        TabbedHostFragment host = TabbedHostFragment.newInstance(g_2.a(file.getAbsolutePath(),
                FilenameUtils.getBaseName(file.getName()), FilenameUtils.getExtension(file.getName()), null, 2));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, host).commitNow();
        idle();
        return host;
    }

    private static int tabs(TabbedHostFragment host) {
        // Relies on the TabLayout being the host root's third child (index 2).
        return ((TabLayout) ((ViewGroup) host.getView()).getChildAt(2)).getTabCount();
    }

    static FragmentActivity activity() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The theme is set after setup but before open() inflates any host view, so the host's
        // views are built with AppTheme.
        activity.setTheme(R.style.AppTheme);
        return activity;
    }

    @Test
    public void opensTheDocumentInATabAndSavesCopies() throws Exception {
        File file = pdf("doc", 3, false);
        FragmentActivity activity = activity();
        TabbedHostFragment host = open(activity, file);
        TabbedViewerFragment tab = (TabbedViewerFragment) host.B();
        assertEquals(1, tabs(host));
        assertEquals(3, tab.t().getDoc().l());

        // the optimize dialog from the menu: its second preset checked; Advanced tapped, the spinners
        // start at that preset's values
        host.a_(R.id.menu_export_optimized_copy);
        idle();
        AlertDialog optimize = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((RadioButton) optimize.findViewById(R.id.radio_second)).isChecked());
        TextView advanced = (TextView) optimize.findViewById(R.id.optimize_advanced);
        // A positive width shows the Advanced link was laid out, not only inflated.
        assertTrue(advanced.getWidth() > 0);
        advanced.performClick();
        assertEquals(activity.getString(R.string.optimize_basic), advanced.getText().toString());
        optimize.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        tab.saveCopy();
        tab.savePasswordCopy();
        // The password prompt's custom view is the EditText itself, so shadowOf(ask).getView() is
        // cast to it directly.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(ask).getView()).setText("pw");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // the copy and the optimized copy open in tabs of their own
        assertEquals(3, tabs(host));
        try (PDDocument copy = Loader.loadPDF(new File(tmp.getRoot(), "doc-copy.pdf"))) {
            assertEquals(3, copy.getNumberOfPages());
            assertEquals("made", copy.getDocumentInformation().getTitle());
        }
        try (PDDocument optimized = Loader.loadPDF(new File(tmp.getRoot(), "doc-optimized.pdf"))) {
            assertEquals(3, optimized.getNumberOfPages());
            PDResources resources = optimized.getPage(0).getResources();
            // downsampled from 1200 to the resample 150 dpi
            assertEquals(150, ((PDImageXObject) resources.getXObject(resources.getXObjectNames().iterator().next())).getWidth());
        }
        File secured = new File(tmp.getRoot(), "doc-protected.pdf");
        // Loading without the password must throw InvalidPasswordException. If the load succeeds,
        // the document is closed and fail() ends the test.
        try {
            Loader.loadPDF(secured).close();
            fail("opened without the password");
        } catch (InvalidPasswordException expected) {
        }
        try (PDDocument protectedCopy = Loader.loadPDF(secured, "pw")) {
            assertEquals(3, protectedCopy.getNumberOfPages());
        }

        // opened in the viewer, the copy asks for its password: a wrong one is refused, the right one opens it
        host.a(2, secured.getAbsolutePath(), "doc-protected", "pdf");
        idle();
        for (String password : new String[]{"no", "pw"}) {
            AlertDialog asked = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) shadowOf(asked).getView()).setText(password);
            asked.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
        assertEquals(activity.getString(R.string.dialog_password_wrong), ShadowToast.getTextOfLatestToast());
        assertEquals(3, host.B().t().getDoc().l());
    }

    @Test
    public void rotatedAndDeletedPagesAreSavedToTheFile() throws Exception {
        File file = pdf("edit", 3, false);
        FragmentActivity activity = activity();
        TabbedHostFragment host = open(activity, file);
        TabbedViewerFragment tab = (TabbedViewerFragment) host.B();

        // Pages here count from one. Page 2 is rotated, then page 1 is made current and deleted.
        // The saved file's first page is therefore the rotated one at 90, and the second, the
        // former page 3, stays at 0.
        tab.t().a(2);
        RotateDialogFragment.newInstance(tab.t(), 2).show(activity.getSupportFragmentManager(), "rotate_dialog");
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        tab.t().a(1);
        tab.deleteCurrentPage();
        // closing the tab by its button writes the changes back
        closeButton(host).performClick();
        idle();

        try (PDDocument saved = Loader.loadPDF(file)) {
            assertEquals(2, saved.getNumberOfPages());
            assertEquals(90, saved.getPage(0).getRotation());
            assertEquals(0, saved.getPage(1).getRotation());
        }
    }

    private static View closeButton(TabbedHostFragment host) {
        // Tab 0's custom view is a ViewGroup, and its second child is taken as the close button.
        return ((ViewGroup) ((TabLayout) ((ViewGroup) host.getView()).getChildAt(2)).getTabAt(0).getCustomView()).getChildAt(1);
    }

    @Test
    public void outlineListsTheEntriesAndGoesToThePage() throws Exception {
        File file = pdf("outlined", 3, true);
        // The file is put in RecentFilesManager before the first open. The reopen at the end
        // expects the last viewed page, 3, to come back.
        RecentFilesManager.getInstance().addItem(RuntimeEnvironment.getApplication(), new CloudFileInfo(2, file));
        TabbedHostFragment host = open(activity(), file);
        host.a_(R.id.action_outline);
        idle();
        BookmarksDialogFragment dialog = (BookmarksDialogFragment) host.getActivity().getSupportFragmentManager().findFragmentByTag("bookmarks_dialog");
        TabLayout tabs = (TabLayout) dialog.getView().findViewById(R.id.tabhost);
        // Tab 1 is the outline and tab 0 the bookmarks. The outline child fragment can only be
        // found by its tag after the tab is selected and the looper has idled.
        tabs.getTabAt(1).select();
        idle();
        OutlineFragment outline = (OutlineFragment) dialog.getChildFragmentManager().findFragmentByTag("tab-outline");
        assertEquals(Arrays.asList("Part 1", "Part 2"), outline.a());

        // Position 1 is "Part 2", whose destination is page index 2. getCurrentPage is expected to
        // return 3, so it counts from one.
        outline.getListView().performItemClick(null, 1, 1);
        assertEquals(3, host.B().t().getCurrentPage());

        // the Bookmarks tab's last row bookmarks the page; closed and opened again, the document shows it
        // at the last page viewed
        host.a_(R.id.action_outline);
        idle();
        dialog.getView().<TabLayout>findViewById(R.id.tabhost).getTabAt(0).select();
        idle();
        BookmarkListFragment bookmarks = (BookmarkListFragment) dialog.getChildFragmentManager().findFragmentByTag("tab-bookmark");
        // With no bookmarks yet, row 0 is also the last row, the one that bookmarks the current
        // page 3.
        bookmarks.getListView().performItemClick(null, 0, 0);
        dialog.dismiss();
        closeButton(host).performClick();
        idle();
        // A new activity and host open the same file, so only state that persists can show the
        // page and the bookmark.
        host = open(activity(), file);
        assertEquals(3, host.B().t().getCurrentPage());
        host.a_(R.id.action_outline);
        idle();
        dialog = (BookmarksDialogFragment) host.getActivity().getSupportFragmentManager().findFragmentByTag("bookmarks_dialog");
        bookmarks = (BookmarkListFragment) dialog.getChildFragmentManager().findFragmentByTag("tab-bookmark");
        assertEquals(Arrays.asList("Page 3", "Add bookmark"), bookmarks.a());
    }

    @Test
    public void chosenPagesAreExportedOrDeletedFromTheThumbnails() throws Exception {
        // The document is copied into external storage, and the export is expected beside it as
        // "pages-pages.pdf". Select is clicked without moving to another folder.
        File file = new File(Environment.getExternalStorageDirectory(), "pages.pdf");
        FileUtils.copyFile(pdf("pages", 3, false), file);
        FragmentActivity activity = activity();
        TabbedHostFragment host = open(activity, file);
        host.a_(R.id.action_export_pages);
        idle();
        AlertDialog thumbnails = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView pages = (ListView) shadowOf(thumbnails).getView();
        // Rows 0 and 2 are checked, so the exported file holds 2 of the 3 pages.
        pages.setItemChecked(0, true);
        pages.setItemChecked(2, true);
        thumbnails.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        FilePickerDialogFragment picker = (FilePickerDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("file_picker_dialog_fragment");
        picker.getView().findViewById(R.id.file_picker_select).performClick();

        try (PDDocument exported = Loader.loadPDF(new File(file.getParentFile(), "pages-pages.pdf"))) {
            assertEquals(2, exported.getNumberOfPages());
        }

        host.a_(R.id.action_thumbnails);
        idle();
        thumbnails = (AlertDialog) ShadowDialog.getLatestDialog();
        pages = (ListView) shadowOf(thumbnails).getView();
        pages.setItemChecked(0, true);
        pages.setItemChecked(1, true);
        // The neutral button acts on the checked rows 0 and 1, leaving 1 of the 3 pages.
        thumbnails.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals(1, host.B().t().getDoc().l());
    }

    @Test
    public void croppedCopyIsSavedInThePickedFolder() throws Exception {
        File file = pdf("crop", 2, false);
        try (PDDocument doc = Loader.loadPDF(file)) {
            // Only page 0 gets a 200 by 300 crop box. Page 1 keeps PDPage's default US Letter box,
            // which the width checks below compare against.
            doc.getPage(0).setCropBox(new PDRectangle(0, 0, 200, 300));
            doc.save(file);
        }
        File out = tmp.newFolder("out");
        FragmentActivity activity = activity();
        TabbedHostFragment host = open(activity, file);
        host.a_(R.id.menu_export_cropped_copy);
        FilePickerDialogFragment picker = null;
        // The picker appears later. This polls up to 100 × 50 ms, about 5 s, and a picker that
        // never shows fails on the null dereference.
        for (int i = 0; i < 100 && picker == null; i++) {
            Thread.sleep(50);
            idle();
            picker = (FilePickerDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("file_picker_dialog_fragment");
        }
        ListView list = (ListView) picker.getView().findViewById(R.id.file_picker_list);
        // row 0 goes up, row 1 is the folder "out" beside the document
        list.performItemClick(null, 1, 1);
        picker.getView().findViewById(R.id.file_picker_select).performClick();
        idle();

        try (PDDocument cropped = Loader.loadPDF(new File(out, "crop-cropped.pdf"))) {
            assertEquals(200, cropped.getPage(0).getMediaBox().getWidth(), 0.01);
            assertEquals(PDRectangle.LETTER.getWidth(), cropped.getPage(1).getMediaBox().getWidth(), 0.01);
        }
    }

    @Test
    public void addToHomeScreenPinsAShortcutToTheDocument() throws Exception {
        File file = pdf("home", 1, false);
        FragmentActivity activity = activity();
        TabbedHostFragment host = open(activity, file);
        host.a_(R.id.action_add_to_home_screen);
        // Robolectric's ShortcutManager keeps the pinned shortcuts. The label is the file name
        // with its extension, and the intent's data is the file's URI.
        ShortcutInfo shortcut = activity.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0);
        assertEquals("home.pdf", shortcut.getShortLabel().toString());
        assertEquals(Uri.fromFile(file), shortcut.getIntent().getData());
    }

    @Test
    public void defineOnTheSelectedTextShowsTheDictionaryError() throws Exception {
        Servers.startAll();
        // A definition for the selected word is added to the lookup server before the viewer
        // opens.
        Servers.lookup().addDefinition("tide", "noun", "The rise and fall of the sea.");
        FragmentActivity activity = activity();
        TabbedHostFragment host = open(activity, pdf("define", 1, false));
        // the text-select tool's quick menu, Define chosen on the selected word
        host.B().u().onQuickMenuClicked(R.string.tools_qm_define, "tide");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView body = (TextView) dialog.findViewById(R.id.dialog_dictionary_translator_text_body);
        // The body stays hidden until the lookup ends. This polls up to 200 × 50 ms, about 10 s.
        for (int i = 0; i < 200 && body.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            idle();
        }
        // the build holds no dictionary key, so the code's own message shows
        assertEquals(activity.getString(R.string.dictionary_error_general), body.getText().toString());
        assertEquals(activity.getString(R.string.dictionary_translator_error_title),
                ((TextView) dialog.findViewById(R.id.dialog_dictionary_translator_word)).getText().toString());
    }

    @Test
    public void textDocumentOpensAndIsConvertedInTheCloudFromTheMenu() throws Exception {
        Servers.startAll();
        File file = tmp.newFile("minutes.txt");
        Files.write(file.toPath(), "Minutes\nThe budget was approved.".getBytes("UTF-8"));
        FragmentActivity activity = activity();
        TabbedHostFragment host = open(activity, file);
        // the text is shown as a document of its own
        assertEquals(1, host.B().t().getDoc().l());

        host.a_(R.id.action_cloud_convert);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits up to 600 × 50 ms, about 30 s, for any notification to be posted after the
        // conversion is confirmed.
        for (int i = 0; i < 600 && shadowOf(notifications).getAllNotifications().isEmpty(); i++) {
            Thread.sleep(50);
            idle();
        }
        // The one-element array lets the anonymous listener hand back the file, since it can only
        // capture effectively final locals.
        final File[] ready = new File[1];
        CloudConverter.startConversionWithListener(activity, new CloudConverter.OnFileReadyListener() {
            @Override
            public void onFileReady(File open) {
                ready[0] = open;
            }
        });
        for (int i = 0; i < 600 && ready[0] == null; i++) {
            Thread.sleep(50);
            idle();
        }
        // cancelAll runs once the wait loop ends, whether or not a file arrived, and before the
        // assertions.
        CloudConverter.cancelAll();

        // The converted file keeps the base name "minutes" with a pdf extension, under
        // Download/DocReader/Converted Documents.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "DocReader/Converted Documents/minutes.pdf"), ready[0]);
        try (PDDocument pdf = Loader.loadPDF(ready[0])) {
            assertEquals(true, new PDFTextStripper().getText(pdf).contains("The budget was approved."));
        }
    }
}
