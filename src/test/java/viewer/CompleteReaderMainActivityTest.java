/*
 * Drives CompleteReaderMainActivity through whole user flows under Robolectric. These include
 * onboarding with a refused permission, cloud picks for OneDrive, Dropbox and Drive backed by
 * local servers or in-process service hosts, the folders, all-files and recent tabs, the PDF
 * viewer's search, bookmarks and tabs, remote-config rate settings, and the chat's React bridge.
 * Most tests start through launchAtTab, and picker results are injected with receiveResult as if
 * the started activity had returned. Background work is awaited with waitFor. Some state lasts
 * beyond one test, such as remote-config singletons and their store, which newProcess and an
 * explicit clear reset.
 */
package viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.SearchManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.widget.ListView;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.DialogRateApp;
import com.dropbox.chooser.android.ChooserActivity;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.b.BookmarksDialogFragment;
import com.soldebex.pdf.controls.AnnotationListFragment;

import org.apache.commons.io.FileUtils;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import adapter.FileListAdapter;
import adapter.FooterLoadingAdapter;
import androidjs.RNFirebaseModule;
import androidjs.ReactCallbackModule;
import androidjs.ReactInstanceHolder;
import androidjs.chat.ChatDialogFragment;
import androidjs.chat.ChatNotifyService;
import backend.firebase.ConfigServer;
import backend.gms.ConfigServiceHost;
import backend.gms.DriveServiceHost;
import backend.gms.HostPackage;
import filemodel.CloudFileInfo;
import gdrive.GDPickFileWithOpenerActivity;
import server.OneDriveServer;
import siro.lish.AdConfig;
import util.AppPreferences;
import util.FileCache;
import util.RemoteConfigManager;
import util.ThumbnailCache;
import viewer.navigation.FavoritesViewFragment;
import viewer.navigation.OneDriveViewFragment;
import viewer.navigation.RecentViewFragment;

@RunWith(RobolectricTestRunner.class)
public class CompleteReaderMainActivityTest {

    @Test
    public void firstRunShowsOnboardingThenTheMainScreen() {
        // Unlike launchAtTab, this does not mark onboarding as shown, so the first-run path runs.
        CompleteReaderMainActivity activity = StartApp.launch();
        // The first run was told once, and crash reporting started.
        assertFalse(AppPreferences.isFirstTimeRun(activity));
        // A non-null crash manager listener and files path are taken as evidence that crash
        // reporting started.
        assertNotNull(net.hockeyapp.android.CrashManager.listener);
        assertNotNull(net.hockeyapp.android.Constants.FILES_PATH);
        assertNotNull(StartApp.onboarding(activity));
        assertTrue(StartApp.visibleTexts(activity).contains(activity.getString(R.string.onboarding_slide1_title)));

        StartApp.onboarding(activity).getDialog().findViewById(R.id.skip_button).performClick();
        // idleFor advances the paused looper's clock by a second, so posts delayed up to that long
        // also run.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Skip goes to the permission page, whose grant button closes onboarding; the user refuses
        // storage access, which is told.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StartApp.onboarding(activity).getDialog().findViewById(R.id.grant_button).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The shadow records the request without answering it. The test echoes the same request
        // code and permissions back with PERMISSION_DENIED.
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(StartApp.visibleTexts(activity).contains(activity.getString(R.string.device_utils_permission_denied)));

        // Onboarding is gone and the container holds RecentViewFragment.
        assertNull(StartApp.onboarding(activity));
        Fragment content = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(content instanceof RecentViewFragment);
        boolean chatNotifyStarted = false;
        // Drains every started-service intent until getNextStartedService returns null. The |=
        // keeps the flag true once ChatNotifyService appears anywhere in that queue.
        for (Intent started; (started = Shadows.shadowOf(activity).getNextStartedService()) != null; ) {
            chatNotifyStarted |= new ComponentName(activity, ChatNotifyService.class).equals(started.getComponent());
        }
        assertTrue(chatNotifyStarted);
        // The tab strip has one tab per entry of the main_tabs string array.
        assertEquals(activity.getResources().getStringArray(R.array.main_tabs).length,
                ((TabLayout) activity.findViewById(R.id.main_tabs)).getTabCount());
    }

    @Test
    public void oneDrivePickedFromTheCloudListListsTheServiceFolder() throws Exception {
        File cloud = new File(RuntimeEnvironment.getApplication().getCacheDir(), "onedrive");
        FileUtils.writeStringToFile(new File(cloud, "Reports/q1.pdf"), "%PDF-1.4", "UTF-8");
        FileUtils.writeStringToFile(new File(cloud, "notes.pdf"), "%PDF-1.4", "UTF-8");
        // The server serves the cache folder's files. start() returns its root, which is published
        // through the onedrive.api.root property, and finally stops the server and clears the
        // property so later tests see no stale root.
        OneDriveServer server = new OneDriveServer(cloud, 1);
        System.setProperty("onedrive.api.root", server.start());
        try {
            // Tab 6 starts the cloud list activity. pickCloud then delivers that list's result
            // directly.
            CompleteReaderMainActivity activity = launchAtTab(6);
            OneDriveViewFragment view = openOneDrive(activity);
            // One item a page: the second comes with the next page, the last, and no error follows it.
            waitFor(() -> names(view).equals(Arrays.asList("Reports", "notes.pdf")));
            assertEquals(Arrays.asList("Reports", "notes.pdf"), names(view));
            // No error alert may follow the last page.
            assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
            // The account's name is shown under the title.
            Toolbar toolbar = view.getView().findViewById(R.id.fragment_toolbar);
            waitFor(() -> toolbar.getSubtitle() != null);
            // The account name shown as the subtitle is expected to equal the JVM's user.name.
            assertEquals(System.getProperty("user.name"), toolbar.getSubtitle().toString());

            // Into a folder, back up to the root; back at the root asks for a rating.
            StartApp.tap(view.getView().findViewById(R.id.recycler_view), 0);
            waitFor(() -> names(view).equals(Arrays.asList("q1.pdf")));
            assertEquals(Arrays.asList("q1.pdf"), names(view));
            activity.onBackPressed();
            waitFor(() -> names(view).equals(Arrays.asList("Reports", "notes.pdf")));
            assertEquals(Arrays.asList("Reports", "notes.pdf"), names(view));
            // The first back returns from the folder to the root without a rating dialog. Only the
            // second back, taken at the root, shows DialogRateApp.
            assertFalse(ShadowDialog.getLatestDialog() instanceof DialogRateApp);
            activity.onBackPressed();
            assertTrue(ShadowDialog.getLatestDialog() instanceof DialogRateApp);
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
        // With 10 items a page, the single uploaded file arrives on the first page.
        OneDriveServer server = new OneDriveServer(cloud, 10);
        System.setProperty("onedrive.api.root", server.start());
        try {
            CompleteReaderMainActivity activity = launchAtTab(6);
            OneDriveViewFragment view = openOneDrive(activity);

            // Upload: the file is picked from the device's storage.
            Shadows.shadowOf(activity).clickMenuItem(R.id.action_upload);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // The picker fragment is found by its tag. The loop then clicks every row whose item
            // equals the string "upload.pdf", which needs the adapter's items to be plain name
            // strings.
            DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("file_picker_dialog");
            ListView files = picker.getView().findViewById(R.id.file_picker_list);
            for (int i = 0; i < files.getCount(); i++) {
                if ("upload.pdf".equals(files.getItemAtPosition(i))) {
                    Shadows.shadowOf(files).performItemClick(i);
                }
            }
            waitFor(() -> names(view).equals(Arrays.asList("upload.pdf")));
            assertEquals(Arrays.asList("upload.pdf"), names(view));
            // The file's bytes must have reached the server's folder unchanged.
            assertEquals("%PDF-1.4 up", FileUtils.readFileToString(new File(cloud, "upload.pdf"), "UTF-8"));

            Shadows.shadowOf(activity).clickMenuItem(R.id.action_log_out);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // After logging out, the list is empty and the stored OneDrive account type is back to
            // 0.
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
        // Shared.pdf is the sample with one text annotation, "Check this", added at the rectangle
        // (10, 10, 20, 20) on its first page.
        try (PDDocument doc = Loader.loadPDF(FileUtils.readFileToByteArray(StartApp.sampleDocument()))) {
            PDAnnotationText note = new PDAnnotationText();
            note.setRectangle(new PDRectangle(10, 10, 20, 20));
            note.setContents("Check this");
            doc.getPage(0).getAnnotations().add(note);
            doc.save(shared);
        }
        // The chooser lists the folder named by the dropbox.chooser.folder property, which finally
        // clears.
        System.setProperty("dropbox.chooser.folder", folder.getPath());
        try {
            CompleteReaderMainActivity activity = launchAtTab(6);
            // Discards the CloudListViewActivity start caused by selecting tab 6, so the next
            // started activity read is the chooser.
            Shadows.shadowOf(activity).getNextStartedActivity();
            pickCloud(activity, 0);
            // The chooser started for the result lists the folder; the file is tapped.
            Intent chooserIntent = Shadows.shadowOf(activity).getNextStartedActivity();
            assertEquals(ChooserActivity.class.getName(), chooserIntent.getComponent().getClassName());
            ChooserActivity chooser = Robolectric.buildActivity(ChooserActivity.class, chooserIntent).setup().get();
            Shadows.shadowOf(chooser.getListView()).performItemClick(0);
            // Feeds the chooser's own result code and intent back to the main activity as the
            // answer to the chooser intent.
            Shadows.shadowOf(activity).receiveResult(chooserIntent, Shadows.shadowOf(chooser).getResultCode(),
                    Shadows.shadowOf(chooser).getResultIntent());
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            TabbedHostFragment viewer = (TabbedHostFragment) activity.getSupportFragmentManager().findFragmentByTag("viewer");
            assertEquals("Shared.pdf", viewer.B().ao());
            assertTrue(((TabbedViewerFragment) viewer.B()).isDropboxFile());
            // The Drive test expects the same 2 for the same sample document.
            assertEquals(2, viewer.B().t().getDoc().l());

            // its annotation list shows the note, the list titled with the service and name
            viewer.a_(R.id.action_outline);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            BookmarksDialogFragment bookmarks = (BookmarksDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("bookmarks_dialog");
            // The subtitle joins the service name, a colon and a space, and the file name.
            assertEquals("Dropbox: Shared.pdf", ((Toolbar) bookmarks.getView().findViewById(R.id.toolbar)).getSubtitle().toString());
            ((TabLayout) bookmarks.getView().findViewById(R.id.tabhost)).getTabAt(2).select();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // The single entry is the annotation's type, "Text", followed by its contents from the
            // document built above.
            assertEquals(Arrays.asList("Text: Check this"),
                    ((AnnotationListFragment) bookmarks.getChildFragmentManager().findFragmentByTag("tab-annotation")).a());
        } finally {
            System.clearProperty("dropbox.chooser.folder");
        }
    }

    @Test
    public void driveFilePickedFromTheCloudListIsDownloadedAndItsEditsSavedBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File folder = new File(app.getFilesDir(), "drive");
        FileUtils.copyFile(StartApp.sampleDocument(), new File(folder, "report.pdf"));
        // Serves files from folder through an in-process binder.
        DriveServiceHost host = new DriveServiceHost(app, folder);
        // Registers a package that answers the Drive bind action and returns the bind intent,
        // which is then routed to host's binder.
        Intent bind = HostPackage.install(app, "com.zalratec.android.gms.drive.ApiService.START");
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, DriveServiceHost.class), host.onBind(bind));

        CompleteReaderMainActivity activity = launchAtTab(6);
        pickCloud(activity, 1);
        // Answers as if GDPickFileWithOpenerActivity had returned the drive id of report.pdf.
        Shadows.shadowOf(activity).receiveResult(new Intent(activity, GDPickFileWithOpenerActivity.class),
                Activity.RESULT_OK, new Intent().putExtra("drive_id", host.driveIdOf("report.pdf")));

        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("viewer") != null);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TabbedViewerFragment tab = (TabbedViewerFragment) ((TabbedHostFragment) activity.getSupportFragmentManager().findFragmentByTag("viewer")).B();
        // The download goes to cacheDir/GoogleDrive/report.pdf.
        assertEquals(new File(activity.getCacheDir(), "GoogleDrive/report.pdf"), tab.aw());
        assertEquals(2, tab.t().getDoc().l());

        // A page deleted and the viewer closed by back (the first hides its bar): the saved copy goes back to Drive.
        tab.deleteCurrentPage();
        // At most two backs, stopping early once the viewer fragment is gone. The idle after each
        // lets the close and the save run.
        for (int i = 0; i < 2 && activity.getSupportFragmentManager().findFragmentByTag("viewer") != null; i++) {
            activity.onBackPressed();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // Waits until the copy in the Drive folder shrinks from 2 pages to 1, which shows that the
        // edited file was uploaded back.
        waitFor(() -> pages(new File(folder, "report.pdf")) == 1);
        assertEquals(1, pages(new File(folder, "report.pdf")));
    }

    /**
     * Returns the page count, or -1 on any IOException. A file that cannot be loaded yet then
     * keeps waitFor polling instead of failing the test.
     */
    private static int pages(File file) {
        try (PDDocument document = Loader.loadPDF(file)) {
            return document.getNumberOfPages();
        } catch (IOException e) {
            return -1;
        }
    }

    @Test
    public void cloudAndChatTabsOpenTheirScreenOnEveryTap() {
        // Tab 7 opens the chat dialog, tagged chat_dialog. It is dismissed and the tab selected
        // again to show that a re-tap opens it once more.
        CompleteReaderMainActivity activity = launchAtTab(7);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ChatDialogFragment chat = (ChatDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("chat_dialog");
        chat.dismiss();
        ((TabLayout) activity.findViewById(R.id.main_tabs)).getTabAt(7).select();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("chat_dialog") instanceof ChatDialogFragment);

        // The chat's database needs no notification service: JS writes a draft, watches it and
        // reads it once (from the watch's copy); its list comes back as a list.
        ReactContext js = ReactInstanceHolder.getInstance().getReactInstanceManager().getCurrentReactContext();
        RNFirebaseModule database = js.getNativeModule(RNFirebaseModule.class);
        // Writes the map {tags: [q3, draft]} at app/drafts/d1 without a promise.
        database.set("app/drafts/d1", JavaOnlyMap.of("tags", JavaOnlyArray.of("q3", "draft")), null);
        database.on("app/drafts/d1", "value", new Promise() {
            public void resolve(Object value) { }
            public void reject(String error) { }
        });
        final List<Object> once = new ArrayList<>();
        database.onQuery("app/drafts/d1", "value", true, JavaOnlyArray.of(), "draft", new Promise() {
            public void resolve(Object value) { once.add(value); }
            public void reject(String error) { once.add(error); }
        });
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The last JS call's second argument is the watch event. Its dataSnapshot value is the
        // written map as a JSON string, with the array kept as an array.
        ReadableMap watched = (ReadableMap) js.getJSCalls().get(js.getJSCalls().size() - 1).args[1];
        assertEquals("{\"tags\":[\"q3\",\"draft\"]}", watched.getMap("dataSnapshot").getString("value"));
        // The one-time read resolves the promise with the same JSON.
        assertEquals("{\"tags\":[\"q3\",\"draft\"]}", ((ReadableMap) once.get(0)).getMap("dataSnapshot").getString("value"));

        ((TabLayout) activity.findViewById(R.id.main_tabs)).getTabAt(6).select();
        // Consumes the start caused by the first tap on tab 6. The second tap on the already
        // selected tab must start CloudListViewActivity again.
        Shadows.shadowOf(activity).getNextStartedActivity();
        ((TabLayout) activity.findViewById(R.id.main_tabs)).getTabAt(6).select();
        assertEquals(CloudListViewActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabShownStaysSelectedWhenTheScreenTurns() {
        // Marks onboarding as shown directly, because this test builds the activity itself instead
        // of using StartApp.launch.
        AppPreferences.setOnboardingShown(RuntimeEnvironment.getApplication(), true);
        ActivityController<CompleteReaderMainActivity> controller = Robolectric.buildActivity(CompleteReaderMainActivity.class).setup();
        ((TabLayout) controller.get().findViewById(R.id.main_tabs)).getTabAt(1).select();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // recreate() destroys and rebuilds the activity as a configuration change would. The new
        // instance must restore tab 1 and its content.
        CompleteReaderMainActivity turned = controller.recreate().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((TabLayout) turned.findViewById(R.id.main_tabs)).getSelectedTabPosition());
        assertTrue(turned.getSupportFragmentManager().findFragmentByTag("content") instanceof FavoritesViewFragment);
    }

    @Test
    public void foldersTabOpensFoldersAndADocumentThatBackStepsOutOf() throws Exception {
        File sample = StartApp.sampleDocument();
        // A Reports folder holding Inner.pdf is created next to the sample, so the folders tab
        // shows a folder row and the all-files tab a folder group.
        new File(sample.getParentFile(), "Reports").mkdirs();
        FileUtils.copyFile(sample, new File(sample.getParentFile(), "Reports/Inner.pdf"));
        CompleteReaderMainActivity activity = launchAtTab(2);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The view's menu is on its toolbar; the rows show the documents' first pages.
        assertNotNull(((Toolbar) activity.findViewById(R.id.fragment_toolbar)).getMenu().findItem(R.id.action_file_sort));
        // The first page is cached as a 96×96 thumbnail file that exists on disk.
        assertTrue(new File(ThumbnailCache.getInstance().getThumbnail(sample.getAbsolutePath(), 96, 96)).isFile());
        // A document added while the folder shows appears.
        FileUtils.copyFile(sample, new File(sample.getParentFile(), "Added.pdf"));
        // The file is added after the list is shown, so the list has to pick it up on its own.
        // waitFor gives it up to ten seconds.
        waitFor(() -> rows(list).contains("Added.pdf"));
        assertTrue(rows(list).contains("Added.pdf"));

        // Into a folder and back up; the rate prompt waits for the main screen's root.
        tapRow(list, "Reports");
        assertEquals(Arrays.asList("Inner.pdf"), rows(list));
        activity.onBackPressed();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rows(list).contains("Reports"));
        // Stepping out of a subfolder shows no dialog of any kind.
        assertNull(ShadowDialog.getLatestDialog());

        tapRow(list, "Sample.pdf");
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TabbedHostFragment viewer = (TabbedHostFragment) activity.getSupportFragmentManager().findFragmentByTag("viewer");
        assertEquals("Sample.pdf", viewer.B().ao());
        assertEquals(2, viewer.B().t().getDoc().l());
        // The viewer's bar: back hides it, a tap on the page shows it again.
        assertTrue(activity.getSupportActionBar().isShowing());
        activity.onBackPressed();
        assertFalse(activity.getSupportActionBar().isShowing());
        viewer.B().t().performClick();
        assertTrue(activity.getSupportActionBar().isShowing());
        // Back hides the bar again, then closes the viewer (asking for an ad), then asks for a rating.
        int ads = AdConfig.getRequests().size();
        activity.onBackPressed();
        activity.onBackPressed();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("viewer"));
        assertEquals(ads + 1, AdConfig.getRequests().size());
        // Closing the viewer does not ask for a rating.
        assertFalse(ShadowDialog.getLatestDialog() instanceof DialogRateApp);

        // All files: a tap on a folder's header folds its files away, another unfolds them.
        ((TabLayout) activity.findViewById(R.id.main_tabs)).getTabAt(3).select();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView all = activity.findViewById(R.id.recycler_view);
        // The folder's header row directly precedes its first file, so its index is Inner.pdf's
        // index minus one.
        int header = rows(all).indexOf("Inner.pdf") - 1;
        StartApp.tap(all, header);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(rows(all).contains("Inner.pdf"));
        StartApp.tap(all, header);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rows(all).contains("Inner.pdf"));
        activity.onBackPressed();
        // Back on the all-files tab at its root shows the rating dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogRateApp);
    }

    @Test
    public void damagedDocumentTappedInTheFoldersTabIsToldAndTheMainScreenShowsAgain() throws Exception {
        // Damaged.pdf contains plain text, so it cannot be opened as a PDF.
        FileUtils.writeStringToFile(new File(StartApp.sampleDocument().getParentFile(), "Damaged.pdf"), "not a pdf", "UTF-8");
        CompleteReaderMainActivity activity = launchAtTab(2);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapRow(activity.findViewById(R.id.recycler_view), "Damaged.pdf");
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(activity.getString(R.string.error_corrupt_file_message), ShadowToast.getTextOfLatestToast());
        // with its only tab closed the viewer leaves the screen
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("viewer"));
        // The back stack is empty, showing that the viewer left no entry.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void searchBarOfTheViewerFindsTheTextAndWebSearchSendsItsQuery() throws Exception {
        // Tides.pdf has a blank first page and, on its second page, "Tide tables for May" set in
        // 12-point Helvetica at (72, 700).
        File tides = new File(StartApp.sampleDocument().getParentFile(), "Tides.pdf");
        try (PDDocument doc = new PDDocument()) {
            doc.addPage(new PDPage());
            doc.addPage(new PDPage());
            try (PDPageContentStream text = new PDPageContentStream(doc, doc.getPage(1))) {
                text.beginText();
                text.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 12);
                text.newLineAtOffset(72, 700);
                text.showText("Tide tables for May");
                text.endText();
            }
            doc.save(tides);
        }
        CompleteReaderMainActivity activity = launchAtTab(2);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapRow(activity.findViewById(R.id.recycler_view), "Tides.pdf");
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TabbedHostFragment viewer = (TabbedHostFragment) activity.getSupportFragmentManager().findFragmentByTag("viewer");
        ViewGroup root = (ViewGroup) viewer.getView();
        // In the viewer's root, child 0 is the toolbar and child 1 is the search bar, whose first
        // child is the SearchView.
        Menu menu = ((Toolbar) root.getChildAt(0)).getMenu();
        assertFalse(menu.findItem(R.id.action_search_web).isVisible());
        // The page area shows the blank first page, bookmarked from the bookmarks dialog (the menu's) by its Add row.
        assertFalse(inked(viewer.B().t()));
        Shadows.shadowOf(activity).clickMenuItem(R.id.action_outline);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        DialogFragment bookmarks = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("bookmarks_dialog");
        // Row 0 of the bookmarks list is the Add row at this point.
        Shadows.shadowOf((ListView) bookmarks.getView().findViewById(android.R.id.list)).performItemClick(0);
        bookmarks.getDialog().onBackPressed();

        // Search opens the search bar, which goes to the page with the text; the bar's menu now offers Web search.
        Shadows.shadowOf(activity).clickMenuItem(R.id.action_search);
        ((SearchView) ((ViewGroup) root.getChildAt(1)).getChildAt(0)).setQuery("tide tables", true);
        // Pages are counted from 1 here: the text sits on the document's page index 1, reported as
        // 2.
        assertEquals(2, viewer.B().t().getCurrentPage());
        assertTrue(inked(viewer.B().t()));
        assertTrue(activity.getSupportActionBar().isShowing());
        assertTrue(menu.findItem(R.id.action_search_web).isVisible());
        // Registers a browser activity so that ACTION_WEB_SEARCH resolves.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Search";
        Shadows.shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_WEB_SEARCH), browser);
        Shadows.shadowOf(activity).clickMenuItem(R.id.action_search_web);
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        // Skips any other activities started earlier until the web search intent is reached.
        while (!Intent.ACTION_WEB_SEARCH.equals(started.getAction())) {
            started = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        // The search query travels in SearchManager.QUERY.
        assertEquals("tide tables", started.getStringExtra(SearchManager.QUERY));

        // Back leaves the found text, back again closes the search bar and the page items come back.
        activity.onBackPressed();
        activity.onBackPressed();
        // After two backs the search bar is hidden and Web search leaves the menu.
        assertEquals(View.GONE, root.getChildAt(1).getVisibility());
        assertFalse(menu.findItem(R.id.action_search_web).isVisible());

        // The bookmark tapped on the first tab of the bookmarks dialog (from the menu) goes to its page, and the host closes the dialog.
        Shadows.shadowOf(activity).clickMenuItem(R.id.action_outline);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Shadows.shadowOf((ListView) bookmarks.getView().findViewById(android.R.id.list)).performItemClick(0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, viewer.B().t().getCurrentPage());
        assertFalse(bookmarks.isAdded());
    }

    @Test
    public void documentsFromOutsideOpenAsTabsAndHeadTheRecents() throws Exception {
        File sample = StartApp.sampleDocument();
        CompleteReaderMainActivity activity = launchAtTab(0);
        // A file Uri delivered through onNewIntent, as another app's ACTION_VIEW would be.
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.fromFile(sample)));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TabbedHostFragment viewer = (TabbedHostFragment) activity.getSupportFragmentManager().findFragmentByTag("viewer");
        assertEquals("Sample.pdf", viewer.B().ao());
        viewer.B().t().a(2);

        // Its home-screen shortcut opens the launcher on the document.
        Shadows.shadowOf(activity).clickMenuItem(R.id.action_add_to_home_screen);
        // The first pinned shortcut targets this activity. Building a second activity from its
        // intent opens the same document.
        ShortcutInfo shortcut = activity.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0);
        assertEquals(CompleteReaderMainActivity.class.getName(), shortcut.getIntent().getComponent().getClassName());
        CompleteReaderMainActivity second = Robolectric.buildActivity(CompleteReaderMainActivity.class, shortcut.getIntent()).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Sample.pdf", ((TabbedHostFragment) second.getSupportFragmentManager().findFragmentByTag("viewer")).B().ao());

        // Another app's document opens as a second tab of the same viewer.
        Uri shared = Uri.parse("content://com.example.files/docs/Shared.pdf");
        // The shadow resolver supplies the content Uri's bytes from the sample. The tab is named
        // by the Uri's last segment, Shared.pdf.
        Shadows.shadowOf(activity.getContentResolver()).registerInputStream(shared, new FileInputStream(sample));
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, shared));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One back stack entry means the second document joined the existing viewer instead of
        // stacking another.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("Shared.pdf", viewer.B().ao());
        assertEquals(2, viewer.B().t().getDoc().l());
        // The bar's menu is this PDF's at once: no debug entries, no Convert.
        Menu menu = ((Toolbar) ((ViewGroup) viewer.getView()).getChildAt(0)).getMenu();
        assertFalse(menu.findItem(R.id.action_debug_test_java_crash).isVisible());
        assertFalse(menu.findItem(R.id.action_cloud_convert).isVisible());

        // The contacts permission asked for sharing reaches the viewer.
        activity.onRequestPermissionsResult(20002, new String[]{android.Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(AppPreferences.getContactsPermissionAsked(activity));

        // Closed, the recent files (refreshed by a tap on their tab) list both.
        activity.onBackPressed();
        activity.onBackPressed();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // A missing file is told and not listed.
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(sample.getParentFile(), "Missing.pdf"))));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(activity.getString(R.string.error_opening_doc_message), ShadowToast.getTextOfLatestToast());
        ((TabLayout) activity.findViewById(R.id.main_tabs)).getTabAt(0).select();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // (the list is kept for the process: earlier tests' documents follow)
        assertEquals(Arrays.asList("Shared.pdf", "Sample.pdf"), rows(activity.findViewById(R.id.recycler_view)).subList(0, 2));
        // Tapped there, the document opens at the page last viewed.
        tapRow(activity.findViewById(R.id.recycler_view), "Sample.pdf");
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, ((TabbedHostFragment) activity.getSupportFragmentManager().findFragmentByTag("viewer")).B().t().getCurrentPage());
    }

    @Test
    public void rateSettingsOfTheRemoteConfigAskOnceAndOutliveTheProcess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Installs a package for the config bind action, and the next line routes it to a
        // ConfigServiceHost service.
        Intent bind = HostPackage.install(app, "com.zalratec.android.gms.config.START");
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, ConfigServiceHost.class),
                Robolectric.setupService(ConfigServiceHost.class).onBind(bind));
        // Publishes the rate trigger key with the value "popup" on the local config server.
        ConfigServer.getInstance(app).publish("rate_xodo_trigger", "popup");
        // Clears the config singletons so that the launch below builds new clients that fetch from
        // the service.
        newProcess();
        // Called only for its effect, with the result unused. The folders tab later needs a
        // Sample.pdf row.
        StartApp.sampleDocument();
        CompleteReaderMainActivity activity = launchAtTab(2);
        waitFor(() -> "popup".equals(AppPreferences.getNagDialogTrigger(activity)));
        assertEquals("popup", AppPreferences.getNagDialogTrigger(activity));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The viewer asks for a rating once, not again on its next resume.
        tapRow(activity.findViewById(R.id.recycler_view), "Sample.pdf");
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DialogFragment rate = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("rate_and_review_dialog");
        rate.dismiss();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // A manual onResume of the viewer must not show the rating dialog a second time.
        activity.getSupportFragmentManager().findFragmentByTag("viewer").onResume();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("rate_and_review_dialog"));

        // A new process that can't reach the service keeps the values it activated.
        ConfigServer.getInstance(app).publish("rate_xodo_trigger", "usage");
        // The new value "usage" is published, but binding is made impossible and the stored
        // trigger is overwritten with "heart". The next process must still end at "popup", the
        // value activated earlier.
        Shadows.shadowOf(app).declareActionUnbindable("com.zalratec.android.gms.config.START");
        AppPreferences.setNagDialogTrigger(app, "heart");
        newProcess();
        CompleteReaderMainActivity next = launchAtTab(2);
        waitFor(() -> "popup".equals(AppPreferences.getNagDialogTrigger(next)));
        assertEquals("popup", AppPreferences.getNagDialogTrigger(next));
        // Later tests start with the defaults again: the config client's store is the first test's app's.
        com.zalratec.pdffile.FirebaseApp.getInstance().getApplicationContext().getSharedPreferences("remote_config_activated", 0).edit().clear().commit();
        // Clears the singletons again so later tests build clients over the cleared store.
        newProcess();
    }

    @Test
    public void documentOfTheChatOpensInTheViewerWhereItsAnnotationChatTurnsPages() throws Exception {
        File sample = StartApp.sampleDocument();
        CompleteReaderMainActivity activity = launchAtTab(7);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ReactCallbackModule module = ReactInstanceHolder.getInstance().getReactInstanceManager()
                .getCurrentReactContext().getNativeModule(ReactCallbackModule.class);

        // Opens the sample by its file URL with the name "Shared" and the type "pdf". The viewer
        // shows it as Shared.pdf and the chat dialog closes.
        module.openXodoJsPDF("u1", "i1", sample.toURI().toURL().toString(), "Shared", "pdf", false);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("viewer") != null);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TabbedHostFragment viewer = (TabbedHostFragment) activity.getSupportFragmentManager().findFragmentByTag("viewer");
        assertEquals("Shared.pdf", viewer.B().ao());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("chat_dialog"));

        module.jumpToAnnotation("a1", 2, false);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Jumping to the annotation on page 2 turns the viewer to page 2.
        assertEquals(2, viewer.B().t().getCurrentPage());
        module.onLongPressAnnotation("Highlight", "ann", 3, 1, "now", "i1");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, viewer.B().t().getCurrentPage());
    }

    /**
     * Map.equals ignores order, so this checks only that the key and its Date of 1500000000000 ms
     * survive the write and read.
     */
    @Test
    public void mapCachedOnDiskReadsBackWithItsValues() {
        FileCache.init(RuntimeEnvironment.getApplication());
        LinkedHashMap<String, Date> opened = new LinkedHashMap<>();
        opened.put("Sample.pdf", new Date(1500000000000L));
        FileCache.writeMap("opened", opened);
        assertEquals(opened, FileCache.readMap("opened", Date.class));
    }

    @Test
    public void thumbnailCachedAgainForTheSameDocumentStaysOnDisk() throws Exception {
        File drawn = File.createTempFile("drawn", ".png");
        // The PNG is cached as a 96×96 thumbnail file, whose path is then registered for the key.
        String thumbnail = ThumbnailCache.cacheThumbnailFile(RuntimeEnvironment.getApplication(), drawn.getPath(), 96, 96);
        ThumbnailCache.getInstance().putThumbnail("/docs/Again.pdf", thumbnail, 96, 96);
        // Putting the same file for the same key a second time must leave that file on disk.
        ThumbnailCache.getInstance().putThumbnail("/docs/Again.pdf", thumbnail, 96, 96);
        assertTrue(new File(ThumbnailCache.getInstance().getThumbnail("/docs/Again.pdf", 96, 96)).isFile());
    }

    @Test
    public void thumbnailsOfADocumentAreRemovedWithIt() throws Exception {
        File drawn = File.createTempFile("drawn", ".png");
        String thumbnail = ThumbnailCache.cacheThumbnailFile(RuntimeEnvironment.getApplication(), drawn.getPath(), 96, 96);
        ThumbnailCache.getInstance().putThumbnail("/docs/Gone.pdf", thumbnail, 96, 96);
        ThumbnailCache.getInstance().removeThumbnailsFor("/docs/Gone.pdf");
        // Removal is awaited, then the thumbnail file itself must be deleted.
        waitFor(() -> ThumbnailCache.getInstance().getThumbnail("/docs/Gone.pdf", 96, 96) == null);
        assertNull(ThumbnailCache.getInstance().getThumbnail("/docs/Gone.pdf", 96, 96));
        assertFalse(new File(thumbnail).exists());
    }

    /**
     * Marks onboarding as shown so that StartApp.launch goes straight to the main screen, then
     * selects the tab. The tests use 0 for recents, 2 for folders, 3 for all files, 6 for the
     * cloud list and 7 for chat.
     */
    private static CompleteReaderMainActivity launchAtTab(int tab) {
        AppPreferences.setOnboardingShown(RuntimeEnvironment.getApplication(), true);
        CompleteReaderMainActivity activity = StartApp.launch();
        ((TabLayout) activity.findViewById(R.id.main_tabs)).getTabAt(tab).select();
        return activity;
    }

    /** Forgets the remote config clients, as a new process would. */
    private static void newProcess() throws Exception {
        // Sets the static field named "instance" to null in both classes. Either class lacking
        // that field makes getDeclaredField throw NoSuchFieldException.
        for (Class<?> type : new Class<?>[]{RemoteConfigManager.class, com.zalratec.pdffile.c.FirebaseRemoteConfig.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Whether the view, drawn, shows a dark pixel. */
    private static boolean inked(View view) {
        // The bitmap matches the view's current size, and a view with zero width or height makes
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // A white background makes undrawn areas count as light.
        bitmap.eraseColor(Color.WHITE);
        view.draw(new Canvas(bitmap));
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int pixel : pixels) {
            // Only the red channel is tested. Black text (red 0) counts as ink and white (255)
            // does not, while pure blue or green pixels also count.
            if (Color.red(pixel) < 128) {
                return true;
            }
        }
        return false;
    }

    /** The names of the rows a file view shows. */
    private static List<String> rows(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // The adapter must be a FileListAdapter whose items are all of the cast type, or a
        // ClassCastException ends the test.
        for (Object item : ((FileListAdapter<?>) list.getAdapter()).getItems()) {
            names.add(((com.soldebex.pdf.c.c_2) item).getName());
        }
        return names;
    }

    private static void tapRow(RecyclerView list, String name) {
        // A name that is not listed gives index -1 to StartApp.tap. The idle lets the tap's posted
        // work run.
        StartApp.tap(list, rows(list).indexOf(name));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The cloud type is the list activity's result extra: 0 is Dropbox, 1 Drive and 2 OneDrive in
     * these tests.
     */
    private static void pickCloud(CompleteReaderMainActivity activity, int type) {
        Shadows.shadowOf(activity).receiveResult(new Intent(activity, CloudListViewActivity.class),
                Activity.RESULT_OK, new Intent().putExtra("cloud_type", type));
    }

    private static OneDriveViewFragment openOneDrive(CompleteReaderMainActivity activity) {
        pickCloud(activity, 2);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The account type is asked first: personal.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The OneDrive view replaces the container's content.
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

    /**
     * Polls against a 10-second wall-clock deadline, idling the main looper and sleeping 10 ms
     * between checks so background threads can run. On a timeout it returns silently, which is why
     * each caller repeats the condition as an assertion.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
