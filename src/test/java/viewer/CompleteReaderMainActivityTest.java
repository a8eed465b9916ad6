package viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.widget.ListView;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.dropbox.chooser.android.ChooserActivity;
import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.b.BookmarksDialogFragment;
import com.soldebex.pdf.controls.AnnotationListFragment;

import org.apache.commons.io.FileUtils;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import adapter.FooterLoadingAdapter;
import androidjs.ReactCallbackModule;
import androidjs.ReactInstanceHolder;
import androidjs.chat.ChatDialogFragment;
import androidjs.chat.ChatNotifyService;
import backend.gms.DriveServiceHost;
import backend.gms.HostPackage;
import filemodel.CloudFileInfo;
import gdrive.GDPickFileWithOpenerActivity;
import server.OneDriveServer;
import util.AppPreferences;
import viewer.navigation.OneDriveViewFragment;
import viewer.navigation.RecentViewFragment;

@RunWith(RobolectricTestRunner.class)
public class CompleteReaderMainActivityTest {

    @Test
    public void firstRunShowsOnboardingThenTheMainScreen() {
        CompleteReaderMainActivity activity = StartApp.launch();
        assertNotNull(StartApp.onboarding(activity));
        assertTrue(StartApp.visibleTexts(activity).contains(activity.getString(R.string.onboarding_slide1_title)));

        StartApp.onboarding(activity).getDialog().findViewById(R.id.skip_button).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Skip goes to the permission page, whose grant button closes onboarding.
        StartApp.onboarding(activity).getDialog().findViewById(R.id.grant_button).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertNull(StartApp.onboarding(activity));
        Fragment content = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(content instanceof RecentViewFragment);
        boolean chatNotifyStarted = false;
        for (Intent started; (started = Shadows.shadowOf(activity).getNextStartedService()) != null; ) {
            chatNotifyStarted |= new ComponentName(activity, ChatNotifyService.class).equals(started.getComponent());
        }
        assertTrue(chatNotifyStarted);
        assertEquals(activity.getResources().getStringArray(R.array.main_tabs).length,
                ((TabLayout) activity.findViewById(R.id.main_tabs)).getTabCount());
    }

    @Test
    public void oneDrivePickedFromTheCloudListListsTheServiceFolder() throws Exception {
        File cloud = new File(RuntimeEnvironment.getApplication().getCacheDir(), "onedrive");
        new File(cloud, "Reports").mkdirs();
        FileUtils.writeStringToFile(new File(cloud, "notes.pdf"), "%PDF-1.4", "UTF-8");
        OneDriveServer server = new OneDriveServer(cloud, 1);
        System.setProperty("onedrive.api.root", server.start());
        try {
            OneDriveViewFragment view = openOneDrive(launchAtTab(6));
            // One item a page: the second comes with the next page.
            waitFor(() -> names(view).equals(Arrays.asList("Reports", "notes.pdf")));
            assertEquals(Arrays.asList("Reports", "notes.pdf"), names(view));
        } finally {
            server.stop();
            System.clearProperty("onedrive.api.root");
        }
    }

    @Test
    public void oneDriveViewUploadsAFileThenSignsOut() throws Exception {
        File cloud = new File(RuntimeEnvironment.getApplication().getCacheDir(), "onedrive");
        cloud.mkdirs();
        FileUtils.writeStringToFile(new File(Environment.getExternalStorageDirectory(), "upload.pdf"), "%PDF-1.4 up", "UTF-8");
        OneDriveServer server = new OneDriveServer(cloud, 10);
        System.setProperty("onedrive.api.root", server.start());
        try {
            CompleteReaderMainActivity activity = launchAtTab(6);
            OneDriveViewFragment view = openOneDrive(activity);

            // Upload: the file is picked from the device's storage.
            Shadows.shadowOf(activity).clickMenuItem(R.id.action_upload);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("file_picker_dialog");
            ListView files = picker.getView().findViewById(R.id.file_picker_list);
            for (int i = 0; i < files.getCount(); i++) {
                if ("upload.pdf".equals(files.getItemAtPosition(i))) {
                    Shadows.shadowOf(files).performItemClick(i);
                }
            }
            waitFor(() -> names(view).equals(Arrays.asList("upload.pdf")));
            assertEquals(Arrays.asList("upload.pdf"), names(view));
            assertEquals("%PDF-1.4 up", FileUtils.readFileToString(new File(cloud, "upload.pdf"), "UTF-8"));

            Shadows.shadowOf(activity).clickMenuItem(R.id.action_log_out);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Arrays.asList(), names(view));
            assertEquals(0, AppPreferences.getOnedriveAccountType(activity));
        } finally {
            server.stop();
            System.clearProperty("onedrive.api.root");
        }
    }

    @Test
    public void dropboxFilePickedFromTheCloudListOpensInTheViewer() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dropbox");
        folder.mkdirs();
        File shared = new File(folder, "Shared.pdf");
        try (PDDocument doc = Loader.loadPDF(FileUtils.readFileToByteArray(StartApp.sampleDocument()))) {
            PDAnnotationText note = new PDAnnotationText();
            note.setRectangle(new PDRectangle(10, 10, 20, 20));
            note.setContents("Check this");
            doc.getPage(0).getAnnotations().add(note);
            doc.save(shared);
        }
        System.setProperty("dropbox.chooser.folder", folder.getPath());
        try {
            CompleteReaderMainActivity activity = launchAtTab(6);
            Shadows.shadowOf(activity).getNextStartedActivity();
            pickCloud(activity, 0);
            // The chooser started for the result lists the folder; the file is tapped.
            Intent chooserIntent = Shadows.shadowOf(activity).getNextStartedActivity();
            assertEquals(ChooserActivity.class.getName(), chooserIntent.getComponent().getClassName());
            ChooserActivity chooser = Robolectric.buildActivity(ChooserActivity.class, chooserIntent).setup().get();
            Shadows.shadowOf(chooser.getListView()).performItemClick(0);
            Shadows.shadowOf(activity).receiveResult(chooserIntent, Shadows.shadowOf(chooser).getResultCode(),
                    Shadows.shadowOf(chooser).getResultIntent());
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            TabbedHostFragment viewer = (TabbedHostFragment) activity.getSupportFragmentManager().findFragmentByTag("viewer");
            assertEquals("Shared.pdf", viewer.B().ao());
            assertTrue(((TabbedViewerFragment) viewer.B()).isDropboxFile());
            assertEquals(2, viewer.B().t().getDoc().l());

            // its annotation list shows the note, the list titled with the service and name
            viewer.a_(R.id.action_outline);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            BookmarksDialogFragment bookmarks = (BookmarksDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("bookmarks_dialog");
            assertEquals("Dropbox: Shared.pdf", ((Toolbar) bookmarks.getView().findViewById(R.id.toolbar)).getSubtitle().toString());
            ((TabLayout) bookmarks.getView().findViewById(R.id.tabhost)).getTabAt(2).select();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Arrays.asList("Text: Check this"),
                    ((AnnotationListFragment) bookmarks.getChildFragmentManager().findFragmentByTag("tab-annotation")).a());
        } finally {
            System.clearProperty("dropbox.chooser.folder");
        }
    }

    @Test
    public void driveFilePickedFromTheCloudListIsDownloaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File folder = new File(app.getFilesDir(), "drive");
        FileUtils.writeStringToFile(new File(folder, "report.pdf"), "%PDF-1.4 drive", "UTF-8");
        DriveServiceHost host = new DriveServiceHost(app, folder);
        Intent bind = HostPackage.install(app, "com.zalratec.android.gms.drive.ApiService.START");
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, DriveServiceHost.class), host.onBind(bind));

        CompleteReaderMainActivity activity = launchAtTab(6);
        pickCloud(activity, 1);
        Shadows.shadowOf(activity).receiveResult(new Intent(activity, GDPickFileWithOpenerActivity.class),
                Activity.RESULT_OK, new Intent().putExtra("drive_id", host.driveIdOf("report.pdf")));

        File copy = new File(activity.getCacheDir(), "GoogleDrive/report.pdf");
        waitFor(copy::exists);
        assertEquals("%PDF-1.4 drive", FileUtils.readFileToString(copy, "UTF-8"));
    }

    @Test
    public void chatTabOpensTheChatDialog() {
        CompleteReaderMainActivity activity = launchAtTab(7);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("chat_dialog") instanceof ChatDialogFragment);
    }

    @Test
    public void documentTappedInTheFoldersTabOpensInTheViewer() throws Exception {
        StartApp.sampleDocument();
        CompleteReaderMainActivity activity = launchAtTab(2);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StartApp.tap(activity.findViewById(R.id.recycler_view), 0);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        TabbedHostFragment viewer = (TabbedHostFragment) activity.getSupportFragmentManager().findFragmentByTag("viewer");
        assertEquals("Sample.pdf", viewer.B().ao());
        assertEquals(2, viewer.B().t().getDoc().l());
    }

    @Test
    public void documentOfTheChatOpensInTheViewerWhereItsAnnotationChatTurnsPages() throws Exception {
        File sample = StartApp.sampleDocument();
        CompleteReaderMainActivity activity = launchAtTab(7);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ReactCallbackModule module = ReactInstanceHolder.getInstance().getReactInstanceManager()
                .getCurrentReactContext().getNativeModule(ReactCallbackModule.class);

        module.openXodoJsPDF("u1", "i1", sample.toURI().toURL().toString(), "Shared", "pdf", false);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("viewer") != null);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TabbedHostFragment viewer = (TabbedHostFragment) activity.getSupportFragmentManager().findFragmentByTag("viewer");
        assertEquals("Shared.pdf", viewer.B().ao());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("chat_dialog"));

        module.jumpToAnnotation("a1", 2, false);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, viewer.B().t().getCurrentPage());
        module.onLongPressAnnotation("Highlight", "ann", 3, 1, "now", "i1");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, viewer.B().t().getCurrentPage());
    }

    private static CompleteReaderMainActivity launchAtTab(int tab) {
        AppPreferences.setOnboardingShown(RuntimeEnvironment.getApplication(), true);
        CompleteReaderMainActivity activity = StartApp.launch();
        ((TabLayout) activity.findViewById(R.id.main_tabs)).getTabAt(tab).select();
        return activity;
    }

    private static void pickCloud(CompleteReaderMainActivity activity, int type) {
        Shadows.shadowOf(activity).receiveResult(new Intent(activity, CloudListViewActivity.class),
                Activity.RESULT_OK, new Intent().putExtra("cloud_type", type));
    }

    private static OneDriveViewFragment openOneDrive(CompleteReaderMainActivity activity) {
        pickCloud(activity, 2);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The account type is asked first: personal.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return (OneDriveViewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The names of the rows the OneDrive view shows, a loading footer included as "". */
    private static List<String> names(OneDriveViewFragment view) {
        List<String> names = new ArrayList<>();
        for (CloudFileInfo item : ((FooterLoadingAdapter) ((RecyclerView) view.getView().findViewById(R.id.recycler_view)).getAdapter()).getItems()) {
            names.add(item.getName());
        }
        return names;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
