/*
 * Sets up app-wide services when the process starts. Firebase and Fresco are initialized only if
 * they are not already, preference defaults come from the settings XML, and analytics and crash
 * reporting start. On the first run a direction flag is stored and a matching action is logged
 * once.
 */
package viewer;

import android.content.Context;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDex;

import butterknife.ButterKnife;

import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.utils.af;
import com.zalratec.pdffile.FirebaseApp;

import util.AppLogger;
import util.AppPreferences;
import util.UsageTracker;

/**
 * Main application
 */
public class MainApplication extends ViewerApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        ButterKnife.setDebug(false);

        // An exception from getInstance is taken to mean Firebase is not initialized yet, which
        // triggers initialization with this application.
        try {
            FirebaseApp.getInstance();
        } catch (Exception e) {
            FirebaseApp.initializeApp(this);
        }

        if (!com.facebook.drawee.backends.pipeline.Fresco.hasBeenInitialized()) {
            com.facebook.drawee.backends.pipeline.Fresco.initialize(this);
        }

        // With false, the XML defaults are applied only if they were never applied before, so
        // values the user has saved stay intact.
        PreferenceManager.setDefaultValues(this, R.xml.settings, false);

        // Analytics and crash reporting start before the first event is logged.
        UsageTracker.getInstance().startAnalytics(this);
        UsageTracker.getInstance().startHockeyApp(this);
        if (AppPreferences.isFirstTimeRun(this)) {
            //Store a boolean for checking if language is right-to-left
            if (af.d(this)) {
                AppPreferences.setFirstTimeRightToLeft(this, true);
                UsageTracker.getInstance().logAction(1,
                    "The first time the app runs the Locale language is right-to-left");
            } else {
                UsageTracker.getInstance().logAction(1,
                    "The first time the app runs the Locale language is left-to-right");
            }
            // Clearing the flag here keeps the first-run block from running again on later starts.
            AppPreferences.setFirstTimeRun(this, false);
        }

        AppLogger.INSTANCE.verbose("LifeCycle", "MainApplication onCreate END");
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so that classes kept in secondary dex files
        // can load on older platform versions.
        MultiDex.install(this);
    }
}
