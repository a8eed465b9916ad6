package viewer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pdf.reader.viewer.scanner.R;
import com.zalratec.android.gms.analytics.GoogleAnalytics;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.gms.AnalyticsServiceHost;
import backend.gms.CommonServiceHost;
import backend.gms.ConfigServiceHost;
import backend.gms.DriveServiceHost;
import backend.gms.AuthServiceHost;
import backend.gms.HostPackage;
import backend.gms.SignInServiceHost;
import servers.Servers;
import util.GoogleSignInManager;

/**
 * Start harness: starts the stand-in servers, registers the device's service hosts, launches MainApplication and the launcher
 * CompleteReaderMainActivity in Robolectric, prints what each screen shows (the visible views'
 * texts, in order) and writes a screenshot of it to target/start/. Run it with the README's start
 * command; onboarding is walked through with its own buttons.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Servers.startAll();
        Application app = RuntimeEnvironment.getApplication();
        bindHosts(app);
        sampleDocument();
        CompleteReaderMainActivity activity = launch();
        int screen = 1;
        show(activity, "screen-" + screen);
        // Onboarding: next until its last page, then done (or grant).
        while (onboarding(activity) != null && screen < 10) {
            View root = onboarding(activity).getDialog().getWindow().getDecorView();
            View done = null;
            for (int id : new int[]{R.id.next_button, R.id.grant_button, R.id.skip_button}) {
                View button = root.findViewById(id);
                if (done == null && button != null && button.isShown()) {
                    done = button;
                }
            }
            done.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            show(activity, "screen-" + (++screen));
        }
        // The Folders tab lists the device's storage, where the run made a document.
        ((TabLayout) activity.findViewById(R.id.main_tabs)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        show(activity, "screen-" + (++screen));
        // A tap on the document opens it in the viewer.
        tap(activity.findViewById(R.id.recycler_view), 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        show(activity, "screen-" + (++screen));
        TabbedHostFragment viewer = (TabbedHostFragment) activity.getSupportFragmentManager().findFragmentByTag("viewer");
        System.out.println("   viewer: " + viewer.B().ao() + ", " + viewer.B().t().getDoc().l() + " pages");
    }

    /**
     * Registers the device's services in the host package, as each client binds them: Drive (the files of the
     * folder of the setting drive.folder, default target/drive), config, the common service, analytics,
     * sign-in, database, measurement and auth.
     */
    static void bindHosts(Application app) {
        File drive = new File(System.getProperty("drive.folder", "target/drive"));
        drive.mkdirs();
        bind(app, HostPackage.install(app, "com.zalratec.android.gms.drive.ApiService.START"), new DriveServiceHost(app, drive));
        bind(app, HostPackage.install(app, "com.zalratec.android.gms.config.START"), Robolectric.setupService(ConfigServiceHost.class));
        bind(app, HostPackage.install(app, "com.zalratec.android.gms.common.service.START"), new CommonServiceHost());
        bind(app, new Intent(GoogleAnalytics.SERVICE_ACTION).setPackage(app.getPackageName()), new AnalyticsServiceHost());
        bind(app, new Intent(GoogleSignInManager.SERVICE_ACTION).setPackage(app.getPackageName()), new SignInServiceHost());
        // The device's database and analytics services.
        HostPackage.bind(app, com.zalratec.pdffile.database.connection.idl.PersistentConnectionClient.SERVICE_ACTION, backend.gms.DatabaseServiceHost.class);
        HostPackage.bind(app, com.zalratec.pdffile.analytics.FirebaseAnalytics.SERVICE_ACTION, backend.gms.MeasurementServiceHost.class);
        // The auth service, which the chat signs in with.
        HostPackage.bind(app, AuthServiceHost.ACTION, AuthServiceHost.class);
    }

    private static void bind(Application app, Intent intent, Service host) {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, host.getClass()), host.onBind(intent));
    }

    /** A finger's tap on the list's row. */
    static void tap(View list, int row) {
        View item = ((ViewGroup) list).getChildAt(row);
        float x = item.getX() + item.getWidth() / 2f;
        float y = item.getY() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A two-page document in the device's storage, made for the run. */
    static File sampleDocument() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Sample.pdf");
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage());
            document.addPage(new PDPage());
            document.save(file);
        }
        return file;
    }

    /** Creates the launcher as Android would, with the application of the manifest. */
    static CompleteReaderMainActivity launch() {
        // The user allows storage access when the app asks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CompleteReaderMainActivity activity = Robolectric.buildActivity(CompleteReaderMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static DialogFragment onboarding(CompleteReaderMainActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("onboarding");
        return fragment != null && fragment.isAdded() ? (DialogFragment) fragment : null;
    }

    /** The texts of the visible views of the topmost window, in layout order. */
    static List<String> visibleTexts(CompleteReaderMainActivity activity) {
        List<String> texts = new ArrayList<>();
        collect(topWindow(activity), texts);
        return texts;
    }

    private static View topWindow(CompleteReaderMainActivity activity) {
        DialogFragment dialog = onboarding(activity);
        if (dialog != null && dialog.getDialog() != null) {
            return dialog.getDialog().getWindow().getDecorView();
        }
        Fragment viewer = activity.getSupportFragmentManager().findFragmentByTag("viewer");
        if (viewer != null && viewer.getView() != null) {
            return viewer.getView();
        }
        return activity.getWindow().getDecorView();
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static void show(CompleteReaderMainActivity activity, String name) throws Exception {
        // Drawing first lets scrolling views settle where the user would see them.
        View root = topWindow(activity);
        String shot = "";
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/start");
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shot = " (target/start/" + name + ".png)";
        }
        System.out.println("== " + name + shot + ": " + visibleTexts(activity));
    }
}
