package viewer;

import android.app.Application;

/**
 * Base of the app's Application; MainApplication does the start-up work in its overrides.
 */
public class ViewerApplication extends Application {
}
