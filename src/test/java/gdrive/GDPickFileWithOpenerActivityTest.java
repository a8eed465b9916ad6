/*
 * Runs the file-picking activity and its drive helpers against a DriveServiceHost that serves
 * files from a local folder. The host is registered as the bound service through Robolectric's
 * shadow. The tests cover writing an edited local file back, the error dialog when no host is
 * installed, picking a file and reading its contents, and clearing the account when the picker
 * reports an account change. Work runs on worker threads and the main looper, so each test waits
 * with runUntil instead of asserting straight away.
 */
package gdrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import com.zalratec.android.gms.drive.DriveContents;
import com.zalratec.android.gms.drive.DriveFile;
import com.zalratec.android.gms.drive.DriveId;
import com.zalratec.android.gms.drive.Metadata;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.concurrent.Callable;

import backend.gms.CommonServiceHost;
import backend.gms.DriveServiceHost;
import backend.gms.HostPackage;

@RunWith(RobolectricTestRunner.class)
public class GDPickFileWithOpenerActivityTest {

    /** Runs the main looper until the condition holds; the client connects on a worker thread. */
    private static void runUntil(Callable<Boolean> condition) throws Exception {
        // The loop runs at most 500 rounds of 10 ms, about 5 seconds. The final assert turns a
        // timeout into a test failure instead of a hang. Exceptions thrown by the condition
        // propagate.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }

    /** Puts the file in the host's folder, installs the host package and registers its binder. */
    private static DriveServiceHost installHost(File folder, String title, byte[] bytes) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The result of mkdirs is ignored, and writing a file with the same title again overwrites
        // the earlier contents.
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, title))) {
            out.write(bytes);
        }
        DriveServiceHost host = new DriveServiceHost(app, folder);
        Intent bind = HostPackage.install(app, "com.zalratec.android.gms.drive.ApiService.START");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, DriveServiceHost.class), host.onBind(bind));
        return host;
    }

    @Test
    public void editWritesTheAppendedBytesBackToTheDriveFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final File folder = new File(app.getFilesDir(), "drive");
        // The host's copy holds only the original bytes. The local copy holds the original plus an
        // appended line, and the test waits until the host's file equals the local one.
        DriveServiceHost host = installHost(folder, "doc.pdf", "%PDF-1.4 original".getBytes("UTF-8"));
        final byte[] saved = "%PDF-1.4 original\n% annotated".getBytes("UTF-8");
        File local = new File(app.getCacheDir(), "doc.pdf");
        try (FileOutputStream out = new FileOutputStream(local)) {
            out.write(saved);
        }

        // The drive id is passed in its encoded string form.
        DriveTaskManager.getInstance().startEdit(app, true, local, false, host.driveIdOf("doc.pdf").encodeToString(), 17);
        runUntil(() -> {
            byte[] now = java.nio.file.Files.readAllBytes(new File(folder, "doc.pdf").toPath());
            // The whole array must match, so a file that only starts with the saved bytes does not
            // pass.
            return Arrays.equals(saved, now);
        });
    }

    @Test
    public void missingServiceHostShowsTheErrorDialogAndCancelFinishes() throws Exception {
        // No service host package is installed, so connecting fails with a user-resolvable code.
        GDPickFileWithOpenerActivity activity = Robolectric.buildActivity(GDPickFileWithOpenerActivity.class).setup().get();
        // The dialog appears asynchronously, after the failed connection is reported back on the
        // main looper.
        runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Cancelling the dialog, without pressing any button, is expected to finish the activity.
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickedFileIsOpenedAndItsContentsRead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File folder = new File(app.getFilesDir(), "drive");
        byte[] bytes = "%PDF-1.4 picked".getBytes("UTF-8");
        DriveServiceHost host = installHost(folder, "report.pdf", bytes);

        ActivityController<GDPickFileWithOpenerActivity> controller = Robolectric.buildActivity(GDPickFileWithOpenerActivity.class).setup();
        final ShadowActivity shadow = shadowOf(controller.get());
        // setup() runs the activity through create, start and resume, and the test then waits for
        // it to launch the picker through an intent sender.
        runUntil(() -> shadow.getLastIntentSenderRequest() != null);

        // The user picks the file; the activity comes back to the front with the picker's answer.
        controller.pause();
        // The request code is taken from the last request, so the activity matches the reply to
        // its picker. host.pick builds the result intent for that file.
        shadow.callOnActivityResult(shadow.getLastIntentSenderRequest().requestCode, Activity.RESULT_OK, host.pick("report.pdf"));
        controller.resume();
        runUntil(() -> controller.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The activity is expected to return the picked id in the "drive_id" extra.
        DriveId picked = shadow.getResultIntent().getParcelableExtra("drive_id");
        assertEquals(host.driveIdOf("report.pdf"), picked);

        final Object[] delivered = new Object[2];
        RetrieveDriveFileTask task = new RetrieveDriveFileTask(app, DriveFile.MODE_READ_ONLY, "local.pdf", picked);
        task.setCallback(new RetrieveDriveFileTask.ContentsCallback() {
            @Override
            public void onContents(int openMode, DriveContents contents, Metadata metadata, String filePath) {
                delivered[0] = contents;
                delivered[1] = metadata;
            }

            @Override
            public void onNoContents(String driveIdStr) {
                // The string goes into slot 1, so the wait below also ends on this path. The
                // Metadata cast then throws ClassCastException, which fails the test.
                delivered[1] = driveIdStr;
            }
        });
        // The task reads its parameters as a Void array.
        task.execute(new Void[0]);
        runUntil(() -> delivered[1] != null);
        assertEquals("report.pdf", ((Metadata) delivered[1]).getTitle());
        DriveContents contents = (DriveContents) delivered[0];
        assertNotNull(contents);
        // The file's 15 bytes fit in one 64-byte read. If nothing is read, n is -1 and copyOf
        // throws.
        byte[] read = new byte[64];
        int n;
        try (InputStream in = new FileInputStream(contents.getParcelFileDescriptor().getFileDescriptor())) {
            n = in.read(read);
        }
        assertTrue(Arrays.equals(bytes, Arrays.copyOf(read, n)));
    }

    @Test
    public void accountChangedInThePickerIsClearedUnlessThereIsASingleGoogleAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The drive host is installed only so the client can connect. The common service host
        // counts how many times the account is cleared.
        installHost(new File(app.getFilesDir(), "drive"), "doc.pdf", new byte[]{1});
        CommonServiceHost common = new CommonServiceHost();
        Intent bind = HostPackage.install(app, "com.zalratec.android.gms.common.service.START");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, CommonServiceHost.class), common.onBind(bind));

        // The picker answers that the user changes the account. Without GET_ACCOUNTS the accounts
        // can't be counted, so the account is cleared, and the picker opens again.
        ActivityController<GDPickFileWithOpenerActivity> controller = Robolectric.buildActivity(GDPickFileWithOpenerActivity.class).setup();
        final ShadowActivity shadow = shadowOf(controller.get());
        runUntil(() -> shadow.getLastIntentSenderRequest() != null);
        controller.pause();
        shadow.callOnActivityResult(shadow.getLastIntentSenderRequest().requestCode, Activity.RESULT_FIRST_USER, null);
        controller.resume();
        // One clear is expected while GET_ACCOUNTS is not granted, and the activity keeps running.
        runUntil(() -> common.getClears() == 1);
        assertFalse(controller.get().isFinishing());

        shadowOf(app).grantPermissions("android.permission.GET_ACCOUNTS");
        // With the permission granted and exactly one account of the type added here, a new
        // ClearAccountTask is expected to leave the account alone, so the count stays at 1.
        shadowOf(AccountManager.get(app)).addAccount(new Account("user@example.com", "com.google"));
        final ClearAccountTask kept = new ClearAccountTask(app);
        // Its own thread: a task of an earlier test may still hold the serial executor.
        kept.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        runUntil(() -> kept.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals(1, common.getClears());
    }
}
