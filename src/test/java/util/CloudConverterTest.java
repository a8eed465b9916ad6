/*
 * Exercises CloudConverter end to end under Robolectric, with the servers from Servers.startAll
 * started before each test. A text file or a content Uri is uploaded. The test then sleeps and
 * idles the main looper until polling posts exactly one notification, and
 * startConversionWithListener then delivers the converted file. Each test gets a fresh Activity
 * and its NotificationManager in setUp, and tearDown calls CloudConverter.cancelAll after every
 * test. Assertions compare notification titles with string resources, read the saved PDF back with
 * PDFBox, inspect the download's ProgressDialog, and check that a failure leaves the stored poll
 * URL empty.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;

import com.pdf.reader.viewer.scanner.R;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import servers.Servers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudConverterTest {

    /** A provider that names its document but gives no size column. */
    public static class NoSizeProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }
        /**
         * The remaining provider operations are no-ops that return null or 0.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
    }

    private Activity activity;
    private NotificationManager notifications;

    @Before
    public void setUp() throws IOException {
        Servers.startAll();
        // setup() drives the activity through create, start and resume, so it can serve as the
        // Context, show dialogs and own the inflater used below.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The test later reads posted notifications through the Robolectric shadow of this
        // manager.
        notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void tearDown() {
        CloudConverter.cancelAll();
    }

    /**
     * Writes the text as UTF-8 into the cache directory, replacing any file of that name. Each
     * test picks the extension, such as .txt for a convertible file or .dwg for one that fails.
     */
    private File input(String name, String text) throws IOException {
        File file = new File(activity.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes(StandardCharsets.UTF_8));
        out.close();
        return file;
    }

    /** Uploads the file and waits until polling posts its notification; returns its title. */
    private String convert(File file) throws InterruptedException {
        // The third argument is passed as null. The upload runs off the main thread, so nothing is
        // posted until the loop below pumps the looper.
        CloudConverter.convertFile(activity, LayoutInflater.from(activity), null, file).startUploadTask();
        // Waits at most 600 rounds of 50 ms, about 30 seconds. Each round sleeps so background
        // threads can make progress, then idles the paused main looper so their posted callbacks
        // run. The loop stops as soon as any notification appears.
        for (int i = 0; i < 600 && shadowOf(notifications).getAllNotifications().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        // Exactly one notification is expected. On a timeout the list is empty and this fails with
        // 0.
        assertEquals(1, posted.size());
        // The title is the only part returned. Callers tell success from failure by comparing it
        // with a string resource.
        return posted.get(0).extras.getString(Notification.EXTRA_TITLE);
    }

    @Test
    public void convertedFileIsNotifiedAndSaved() throws Exception {
        String title = convert(input("minutes.txt", "Minutes of the meeting\nThe budget was approved."));
        assertEquals(activity.getString(R.string.open_universal_cloud_convert_converted_title), title);

        // A one-element array lets the anonymous listener store the file, since a captured local
        // must be effectively final.
        final File[] ready = new File[1];
        CloudConverter.startConversionWithListener(activity, new CloudConverter.OnFileReadyListener() {
            @Override
            public void onFileReady(File open) {
                ready[0] = open;
            }
        });
        // The same 30-second budget as convert, now waiting for onFileReady instead of a
        // notification.
        for (int i = 0; i < 600 && ready[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(ready[0]);
        // The base name is kept and the extension becomes .pdf: minutes.txt is saved as
        // Downloads/DocReader/Converted Documents/minutes.pdf.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "DocReader/Converted Documents/minutes.pdf"), ready[0]);
        // try-with-resources closes the PDDocument. The check only needs the second input line to
        // appear somewhere in the extracted text.
        try (PDDocument pdf = Loader.loadPDF(ready[0])) {
            assertEquals(true, new PDFTextStripper().getText(pdf).contains("The budget was approved."));
        }
    }

    @Test
    public void downloadOfTheConvertedFileShowsItsProgress() throws Exception {
        convert(input("agenda.txt", "Agenda\nThe budget review."));
        // The latest dialog after the upload is kept so that the download's dialog can be shown to
        // be a different instance.
        Dialog upload = ShadowDialog.getLatestDialog();

        final File[] ready = new File[1];
        CloudConverter.startConversionWithListener(activity, new CloudConverter.OnFileReadyListener() {
            @Override
            public void onFileReady(File open) {
                ready[0] = open;
            }
        });
        for (int i = 0; i < 600 && ready[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(ready[0]);
        Dialog download = ShadowDialog.getLatestDialog();
        // The download must open its own dialog, not reuse the upload's, and that dialog must be a
        // ProgressDialog carrying the downloading message.
        assertNotSame(upload, download);
        assertTrue(download instanceof ProgressDialog);
        assertEquals(activity.getString(R.string.open_universal_cloud_convert_downloading),
                shadowOf((ProgressDialog) download).getMessage().toString());
    }

    @Test
    public void documentFromAProviderWithoutSizeIsConverted() throws Exception {
        Robolectric.setupContentProvider(NoSizeProvider.class, "shared.docs");
        Uri uri = Uri.parse("content://shared.docs/letter.txt");
        final byte[] text = "Dear members\nThe meeting moves to Friday.".getBytes(StandardCharsets.UTF_8);
        // The bytes come from the shadow resolver, not from the provider. The supplier makes a new
        // ByteArrayInputStream on every open, so the stream can be opened more than once.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(text));

        // Uses the Uri entry point instead of convertFile. The wait and the single-notification
        // check below repeat convert() inline.
        CloudConverter.convertUri(activity, LayoutInflater.from(activity), null, uri).startUploadTask();
        for (int i = 0; i < 600 && shadowOf(notifications).getAllNotifications().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(activity.getString(R.string.open_universal_cloud_convert_converted_title),
                posted.get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void failedConversionIsNotifiedAsFailed() throws Exception {
        // The input is plain text under a .dwg name, and the expected outcome is the failure
        // title.
        String title = convert(input("drawing.dwg", "not a drawing"));

        assertEquals(activity.getString(R.string.open_universal_cloud_convert_converted_fail_title), title);
        // After the failure, the poll URL stored in AppPreferences is expected to be the empty
        // string.
        assertEquals("", AppPreferences.getCloudConversionCheckPollUrl(activity));
    }
}
