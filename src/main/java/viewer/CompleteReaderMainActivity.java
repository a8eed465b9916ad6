package viewer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.c.c_2;
import com.soldebex.pdf.utils.PdfLogger;

import java.io.File;
import java.util.List;

import util.ActionResult;
import util.AppPreferences;
import util.CloudConverter;
import util.FileCache;
import util.RemoteConfigManager;
import util.UsageTracker;
import viewer.callbacks.DocumentActionListener;
import viewer.callbacks.DocumentHandler;
import viewer.callbacks.IntentHandler;

/**
 * The launcher. A first run shows the onboarding pages; the main screen holds the app's views as
 * tabs, and a document opens in the tabbed viewer. The fragments it hosts reach it through the
 * callback interfaces they check in onAttach.
 */
public class CompleteReaderMainActivity extends AppCompatActivity implements
        DocumentActionListener, DocumentHandler, IntentHandler {

    /**
     * A fragment that the host shows and hides, and to which it hands back presses and keys.
     */
    public interface HostedFragment {
        void onFragmentShown();

        void onFragmentHidden();

        void onFragmentResumed();

        void onFragmentPaused();

        void onFragmentClosing();

        boolean handleBackPressed();

        boolean handleKeyEvent(int keyCode, KeyEvent event);
    }

    /**
     * A main-screen view that the host asks to refresh, to drop its selection or to hide, and to
     * which it hands back presses and keys.
     */
    public interface ContentListener {
        void onRefresh();

        void onDocumentAdded();

        void onDismissSelection();

        void onHide();

        void onClearSelection();

        boolean onBackPressed();

        boolean onKey(int keyCode, KeyEvent event);
    }

    /**
     * A panel over the main screen that follows the host's visibility.
     */
    public interface MainFragmentCallbacks {
        void onHostShown();

        void onHostHidden();

        void onHostDestroyed();

        void hideKeyboard();

        void onHostRefresh();

        boolean handleBackPressed();

        boolean handleKeyUp(int keyCode, KeyEvent event);
    }

    private static final String TAG_ONBOARDING = "onboarding";
    private static final String TAG_VIEWER = "viewer";
    private static final String TAG_CONTENT = "content";

    private TabLayout tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_reader_main);

        // The SDK logs through the app's tracker from here on.
        PdfLogger.setInstance(UsageTracker.getInstance());
        UsageTracker.getInstance().startAnalytics(getApplicationContext());
        FileCache.init(getApplicationContext());
        RemoteConfigManager.getInstance().fetchConfig(getApplicationContext());
        CloudConverter.startPendingConversion(this);

        tabs = findViewById(R.id.main_tabs);
        for (String title : getResources().getStringArray(R.array.main_tabs)) {
            tabs.addTab(tabs.newTab().setText(title));
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showContent(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Fragment content = getSupportFragmentManager().findFragmentByTag(TAG_CONTENT);
                if (content instanceof ContentListener) {
                    ((ContentListener) content).onRefresh();
                }
            }
        });

        if (savedInstanceState == null) {
            if (!AppPreferences.getOnboardingShown(this)) {
                OnboardingFragment onboarding = OnboardingFragment.newInstance();
                onboarding.setCallback(new OnboardingFragment.OnboardingCallback() {
                    @Override
                    public void onFinished(boolean isPermissionScreen, boolean permissionsEnabled) {
                        CompleteReaderMainActivity.this.onFinished(isPermissionScreen, permissionsEnabled);
                    }
                });
                onboarding.show(getSupportFragmentManager(), TAG_ONBOARDING);
            }
            showContent(tabs.getSelectedTabPosition());
            handleIntent(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    public void onFinished(boolean isPermissionScreen, boolean permissionsEnabled) {
        UsageTracker.getInstance().logAction(1, "Onboarding finished");
    }

    /**
     * Shows the main-screen view of the given tab.
     */
    private void showContent(int position) {
        Fragment content = createContent(position);
        if (content == null) {
            return;
        }
        AppPreferences.setBrowserNavTab(this, String.valueOf(position));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_content, content, TAG_CONTENT)
                .commitAllowingStateLoss();
    }

    /**
     * The view of each tab, in the order of R.array.main_tabs; null where the tab has none yet.
     */
    private Fragment createContent(int position) {
        return null;
    }

    @Override
    public void handleIntent(Intent data) {
        if (data == null) {
            return;
        }
        if (data.hasExtra("CLOUD_CONVERT_DOWNLOAD")) {
            // A finished cloud conversion: the converter resumes and opens its result.
            CloudConverter.startConversionWithListener(this, null);
        }
        if (Intent.ACTION_VIEW.equals(data.getAction()) && data.getData() != null) {
            importUri(data.getData());
        }
    }

    @Override
    public void handleDocument(c_2 document) {
        openFile(document.getAbsolutePath());
    }

    @Override
    public void openFile(String fileUri) {
        UsageTracker.getInstance().logAction(2, "Open file");
    }

    @Override
    public void importUri(Uri uri) {
        openFile(uri.toString());
    }

    @Override
    public void shareFile(String fileUri) {
        shareFileWith(fileUri, null);
    }

    @Override
    public void shareFileWith(String fileUri, String appName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(fileUri)));
        if (appName != null) {
            intent.setPackage(appName);
        }
        startActivity(Intent.createChooser(intent, getString(R.string.action_share)));
    }

    @Override
    public void removeFile(String fileUri) {
    }

    @Override
    public void exportFile(File folder, String fileUri) {
    }

    @Override
    public void moveFile(String oldFileUrl, String newFileUrl) {
    }

    @Override
    public void renameDocument(c_2 item, String relPath) {
    }

    @Override
    public void exportDocument(c_2 item, String relPath) {
    }

    @Override
    public void onBackPressed() {
        FragmentManager manager = getSupportFragmentManager();
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof HostedFragment && ((HostedFragment) fragment).handleBackPressed()) {
                return;
            }
            if (fragment instanceof MainFragmentCallbacks && ((MainFragmentCallbacks) fragment).handleBackPressed()) {
                return;
            }
            if (fragment instanceof ContentListener && ((ContentListener) fragment).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }
}
