/*
 * Drives the OneDrive manager against a local OneDriveServer that serves files from a temporary
 * cloud folder, with the API root passed in the onedrive.api.root system property. The dispatcher
 * is given a Recorder fragment placed in the activity's container, and each test reads its results
 * from the recorder's fields. Every test starts signed in, because setup authenticates and waits
 * for the auth result. Results arrive from other threads, so await polls a condition, draining the
 * main looper between checks, and fails after ten seconds. The tests cover paging through search,
 * cached opens checked by SHA-1, a large-download warning, uploads, listed dates and sign-out.
 */
package app.onedrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.c.a.c.b_2;
import com.google.gson.JsonObject;

import filemodel.CloudFileInfo;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.security.MessageDigest;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import server.OneDriveServer;
import util.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class OneDriveManagerTest {

    /** Sits in the activity's container, where the dispatcher looks for the screen to tell. */
    public static class Recorder extends Fragment implements OneDriveCallback, FolderCallback {
        /**
         * Null means no callback has arrived yet. The await checks test these for null, so a test
         * resets a field to null before waiting on a second call.
         */
        Boolean signedIn, commit, finished;
        ArrayList<CloudFileInfo> page;
        /**
         * Counts onStreamResult calls, which lets a test tell a download from a cached open.
         */
        int streams;
        final List<String> statuses = new ArrayList<>();

        @Override public void onAuthResult(boolean success, b_2 error, boolean showMessage, boolean showDialog) { signedIn = success; }
        @Override public void onServiceError(boolean success, JsonObject jsonObject) { }
        @Override public void onListResult(boolean success, String nextUrl, ArrayList<CloudFileInfo> items) { page = items; }
        @Override public void onFolderListResult(boolean success, String nextUrl, ArrayList<CloudFileInfo> items) { page = items; }
        @Override public void onStreamResult(boolean success, InputStream inputStream, CloudFileInfo info) { streams++; }
        @Override public void onCount(Integer integer) { }
        /**
         * Keeps the first two flags and the last string only. For example, a successful open
         * records "true,false,notes.pdf".
         */
        @Override public void onStatus(boolean b, boolean b1, String s, String s1) { statuses.add(b + "," + b1 + "," + s1); }
        @Override public void onProgress(long uploaded, long total) { }
        @Override public void onCommit(boolean success, File file) { commit = success; }
        @Override public void onFinished(boolean success) { finished = success; }
        @Override public void onResult(boolean success, CloudFileInfo info) { }
        @Override public void onFolderSelected(String folderId, String folderName) { }
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private OneDriveServer server;
    private File cloud;
    private FragmentActivity activity;
    private Recorder recorder;
    private OneDriveManager manager;

    @Before
    public void signIn() throws Exception {
        cloud = tmp.newFolder("cloud");
        // With 2 passed here, the listing test expects pages of two entries: three files list as
        // two, and the third arrives through search.
        server = new OneDriveServer(cloud, 2);
        System.setProperty("onedrive.api.root", server.start());

        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(android.support.design.R.id.container);
        activity.setContentView(container);
        recorder = new Recorder();
        // commitNow adds the fragment at once, so it is already in the container before
        // authenticate's result comes back.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.support.design.R.id.container, recorder).commitNow();

        manager = new OneDriveManager(activity);
        manager.setListener(new OneDriveCallbackDispatcher(activity, recorder, manager));
        manager.authenticate(false);
        // Waits for any auth result and then requires success, so every test begins signed in.
        await(new Check() { public boolean done() { return recorder.signedIn != null; } });
        assertTrue(recorder.signedIn);
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("onedrive.api.root");
    }

    @Test
    public void listsTheNextPageThroughSearch() throws Exception {
        for (String name : new String[]{"a.pdf", "b.pdf", "c.pdf"}) {
            FileUtils.writeStringToFile(new File(cloud, name), name, "UTF-8");
        }
        manager.listFolder("root");
        await(new Check() { public boolean done() { return recorder.page != null; } });
        // The first page holds two of the three files, in name order a and b.
        assertEquals(2, recorder.page.size());
        assertEquals("b.pdf", recorder.page.get(1).getName());

        recorder.page = null;
        // Searching from root then returns the one remaining file, c.pdf.
        manager.search("root");
        await(new Check() { public boolean done() { return recorder.page != null; } });
        assertEquals(1, recorder.page.size());
        assertEquals("c.pdf", recorder.page.get(0).getName());
    }

    @Test
    public void secondOpenComesFromTheCacheAfterTheSha1Check() throws Exception {
        File remote = new File(cloud, "notes.pdf");
        FileUtils.writeStringToFile(remote, "%PDF-1.4 notes", "UTF-8");

        manager.openPendingItem("notes.pdf");
        await(new Check() { public boolean done() { return recorder.statuses.size() == 1; } });
        assertEquals("true,false,notes.pdf", recorder.statuses.get(0));
        File cached = manager.getCachedFile("notes.pdf");
        // The first open downloads the file, and the cached copy must match the remote file byte
        // for byte.
        assertEquals(sha1(remote), sha1(cached));

        manager.openPendingItem("notes.pdf");
        await(new Check() { public boolean done() { return recorder.statuses.size() == 2; } });
        assertEquals("true,false,notes.pdf", recorder.statuses.get(1));
        // The second open reports the same status, but streams is still 1. The file came from the
        // cache after the SHA-1 check, not from a second download, and the cached file is the same
        // one.
        assertEquals(1, recorder.streams);
        assertEquals(cached, manager.getCachedFile("notes.pdf"));
    }

    @Test
    public void largeFileOnMobileDataAsksBeforeDownloading() throws Exception {
        // Writes 8 * 1024 * 1024 zero bytes, 8 MiB.
        FileUtils.writeByteArrayToFile(new File(cloud, "big.pdf"), new byte[8 * 1024 * 1024]);

        manager.openPendingItem("big.pdf");
        await(new Check() { public boolean done() { return ShadowAlertDialog.getLatestAlertDialog() != null; } });
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(warning.isShowing());
        // Declining records "false,true,null". No stream follows and nothing is cached.
        warning.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("false,true,null", recorder.statuses.get(0));
        assertEquals(0, recorder.streams);
        assertNull(manager.getCachedFile("big.pdf"));
    }

    @Test
    public void uploadedFileIsListedAfterAMissingOneFails() throws Exception {
        File local = tmp.newFile("report.pdf");
        FileUtils.writeStringToFile(local, "%PDF-1.4 report", "UTF-8");

        // No await follows, so the failed upload of a missing file must report commit false before
        // upload returns. The field is then reset so the next await can see the real upload
        // commit.
        manager.upload("gone.pdf", new File(tmp.getRoot(), "gone.pdf"), 10);
        assertFalse(recorder.commit);
        recorder.commit = null;
        manager.upload("report.pdf", local, local.length());
        await(new Check() { public boolean done() { return recorder.commit != null; } });
        assertTrue(recorder.commit);

        manager.listFolder("root");
        await(new Check() { public boolean done() { return recorder.page != null; } });
        assertEquals("report.pdf", recorder.page.get(0).getName());
        assertEquals(local.length(), recorder.page.get(0).getCloudSize());
    }

    @Test
    public void listedDateIsTheFilesTimeOutsideUtc() throws Exception {
        File remote = new File(cloud, "plan.pdf");
        FileUtils.writeStringToFile(remote, "%PDF-1.4 plan", "UTF-8");
        // The file gets the fixed instant 1500000000000 ms. The default zone is switched to Tokyo
        // so that the expected local string differs from a UTC rendering, and finally restores the
        // zone for later tests.
        assertTrue(remote.setLastModified(1500000000000L));
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            manager.listFolder("root");
            await(new Check() { public boolean done() { return recorder.page != null; } });
            assertEquals(DateFormat.getInstance().format(new Date(1500000000000L)),
                    recorder.page.get(0).getModifiedDate());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void signOutForgetsTheAccount() {
        // The account type is set to 1 first, so that sign-out resetting it to 0 can be seen.
        AppPreferences.setOnedriveAccountType(activity, 1);

        manager.signOut();
        // isSignedIn is already false when signOut returns, while onFinished arrives later and is
        // awaited.
        assertFalse(manager.isSignedIn());
        await(new Check() { public boolean done() { return recorder.finished != null; } });
        assertTrue(recorder.finished);
        assertEquals(0, AppPreferences.getOnedriveAccountType(activity));
    }

    interface Check {
        boolean done();
    }

    private static void await(Check check) {
        // Each round checks the condition, fails once ten seconds have passed, drains the main
        // looper so posted callbacks run, and sleeps 10 ms.
        long end = System.currentTimeMillis() + 10000;
        while (!check.done()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static String sha1(File file) throws Exception {
        // Asserting non-null first makes a missing cache file fail as an assertion, not as an
        // exception inside the digest code.
        assertNotNull(file);
        MessageDigest digest = MessageDigest.getInstance("SHA-1");
        digest.update(FileUtils.readFileToByteArray(file));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            // "%02x" prints each byte as two lowercase hex digits, keeping leading zeros. For
            // example, 0x0a gives "0a" and the byte -1 gives "ff".
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
