/*
 * Gathers static helpers used across the app: screen and emulator checks, network state read from
 * the active NetworkInfo, path and stream handling, JSON sorting, and remote-config defaults
 * parsed from an XML resource. It also requests runtime permissions with Snackbar prompts and
 * launches the settings, store, mail and camera screens. Most methods take a Context or Activity
 * per call and keep nothing between calls. The two public static fields are the only state the
 * class holds.
 */
package util;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.XmlResourceParser;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Toast;

import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.PDFDoc;

import org.json.JSONArray;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import viewer.dialog.RateAndReviewDialog;

/**
 * Static helpers about the device, the network, permissions and small data chores.
 */
public class DeviceUtils {

    /** Set while a blocking settings check runs. */
    public static boolean blocking;
    /** The pending settings check, if any. */
    public static ResultCallback callback;

    public interface ResultCallback {
        void onResult();
    }

    public static boolean isTablet(Context context) {
        // The mask keeps only the size bits of screenLayout, and the size constants rise with
        // size, so both large and xlarge screens count as tablets.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isEmulator() {
        // The check matches common emulator markers in the build fields, so any device whose
        // fields contain these strings also counts.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.PRODUCT.contains("sdk");
    }

    public static String getDeviceInfo() {
        return "Manufacturer: " + Build.MANUFACTURER + "\nModel: " + Build.MODEL
                + "\nAndroid: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }

    /**
     * A null context or a missing connectivity service yields null, and all four network checks
     * below treat that as offline.
     */
    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isAvailable();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isOnline(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Unlike isNetworkConnected, this also counts a network that is still connecting.
        return info != null && info.isConnectedOrConnecting();
    }

    public static boolean isMobileDataConnection(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Wi-Fi, or any type other than TYPE_MOBILE, gives false even when it is connected.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isValidEmail(CharSequence email) {
        // A null argument gives false without calling the helper.
        return email != null && ShareHelper.isValidEmail(email.toString());
    }

    /** The last segment of a path or uri, e.g. "Docs" for "/storage/Docs/" and "a.pdf" for ".../a.pdf". */
    public static String getDisplayName(String path) {
        if (path == null) {
            return "";
        }
        // Decoding first turns escaped separators such as %2F into '/', so they count as segment
        // breaks.
        String decoded = Uri.decode(path);
        // Trailing '/' and ':' are stripped while more than one character remains, so
        // "/storage/Docs/" becomes "/storage/Docs". A lone "/" is kept, and the substring below
        // then returns "".
        while (decoded.length() > 1 && (decoded.endsWith("/") || decoded.endsWith(":"))) {
            decoded = decoded.substring(0, decoded.length() - 1);
        }
        // The cut falls at whichever separator comes last. For "primary:Docs/a.pdf", the '/' at
        // index 12 beats the ':' at 7, and "a.pdf" is returned. With no separator the cut is -1,
        // and the whole string is returned.
        int cut = Math.max(decoded.lastIndexOf('/'), decoded.lastIndexOf(':'));
        return decoded.substring(cut + 1);
    }

    public static String readStream(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        // The text is read as UTF-8, and try-with-resources closes the reader, which also closes
        // the given stream.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            char[] buf = new char[4096];
            int n;
            // read returns -1 only at the end of the stream, so the loop ends there.
            while ((n = reader.read(buf)) > 0) {
                sb.append(buf, 0, n);
            }
        }
        return sb.toString();
    }

    /** A new array with the elements in the comparator's order; elements that can't be read are left out. */
    public static JSONArray sortJsonArray(JSONArray array, Comparator comparator) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // Entries for which opt gives null are dropped, so the result can be shorter than the
            // input.
            Object item = array.opt(i);
            if (item != null) {
                items.add(item);
            }
        }
        // The raw comparator receives the elements as opt returned them, for example JSONObject or
        // String values.
        Collections.sort(items, comparator);
        return new JSONArray(items);
    }

    /** The remote config defaults from res/xml/remote_config_defaults.xml (entries of key and value), if the app has it. */
    public static HashMap<String, String> getRemoteConfigDefaults(Context context) {
        HashMap<String, String> defaults = new HashMap<>();
        // getIdentifier returns 0 when the resource does not exist, and then the empty map is
        // returned without parsing.
        int id = context.getResources().getIdentifier("remote_config_defaults", "xml", context.getPackageName());
        if (id == 0) {
            return defaults;
        }
        XmlResourceParser parser = null;
        try {
            parser = context.getResources().getXml(id);
            String key = null;
            String tag = null;
            // Walks the parser events: a start tag remembers its name, text inside a key tag
            // becomes the pending key, and text inside a following value tag stores the pair. For
            // <key>a</key><value>1</value>, the map gets a mapped to 1.
            for (int event = parser.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlResourceParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlResourceParser.TEXT && tag != null) {
                    if (tag.equals("key")) {
                        key = parser.getText();
                    } else if (tag.equals("value") && key != null) {
                        defaults.put(key, parser.getText());
                        // Clearing the key means a second value without a new key is ignored, and
                        // a key with no value is overwritten by the next key.
                        key = null;
                    }
                } else if (event == XmlResourceParser.END_TAG) {
                    // Resetting the tag on each end tag keeps text between elements from being
                    // read as a key or a value.
                    tag = null;
                }
            }
        } catch (Exception e) {
            // A parse failure is logged, and the pairs read before it are still returned.
            AppLogger.INSTANCE.error("DeviceUtils", "remote config defaults: " + e.getMessage());
        } finally {
            if (parser != null) {
                parser.close();
            }
        }
        return defaults;
    }

    public static String[] getSupportedMimeTypes() {
        return new String[]{"application/pdf"};
    }

    public static boolean verifyPermissions(int[] grantResults) {
        // A null or empty result array counts as not granted, and a single denied entry is enough
        // to fail.
        if (grantResults == null || grantResults.length < 1) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasContactsPermission(Context context) {
        return context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the contacts permission; with a view, a rationale is shown on it first when Android asks for one. */
    public static void requestContactsPermission(final Activity activity, View view, final int requestCode) {
        final String[] permissions = {Manifest.permission.READ_CONTACTS};
        // Without a view there is nothing to show the rationale on, so the request goes out at
        // once.
        if (view != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_CONTACTS)) {
            // LENGTH_INDEFINITE keeps the rationale up until the user taps OK, and the tap then
            // sends the same request with the same code.
            Snackbar.make(view, R.string.device_utils_contacts_rationale, Snackbar.LENGTH_INDEFINITE)
                    .setAction(android.R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityCompat.requestPermissions(activity, permissions, requestCode);
                        }
                    }).show();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    public static void showPermissionDeniedMessage(final Activity activity, View view, boolean finishOnDismiss, int requestCode) {
        Snackbar snackbar = Snackbar.make(view, R.string.device_utils_permission_denied, Snackbar.LENGTH_LONG)
                .setAction(R.string.device_utils_settings, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.startActivity(getAppSettingsIntent(activity));
                    }
                });
        // When finishOnDismiss is set, the activity finishes however the bar goes away, including
        // after a tap on the Settings action.
        if (finishOnDismiss) {
            snackbar.addCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar bar, int event) {
                    activity.finish();
                }
            });
        }
        snackbar.show();
    }

    public static Intent getAppSettingsIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package uri points the details screen at this app, and NEW_TASK lets the intent
        // start from a context that is not an activity.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void handleOutOfMemory(Context context) {
        // System.gc is only a request to the runtime, and the toast is skipped when the context is
        // null.
        System.gc();
        if (context != null) {
            Toast.makeText(context, R.string.device_utils_out_of_memory, Toast.LENGTH_SHORT).show();
        }
    }

    /** Whether the document carries embedded files. */
    public static boolean hasFileAttachments(PDFDoc doc) {
        return doc != null && doc.e();
    }

    /**
     * Shows the rate-and-review dialog, unless the user declined it or the interval (the long one
     * after feedback was sent) has not passed since it was shown last.
     */
    public static void showNagDialog(Activity activity, boolean isBlue) {
        // The long interval applies once getNagShouldNagWayLater is set. Both intervals are in
        // days, and DAY_IN_MILLIS is a long, so the product cannot overflow an int. With an
        // interval of 3, the dialog shows again only after 259200000 ms have passed since the last
        // one.
        int days = AppPreferences.getNagShouldNagWayLater(activity)
                ? AppPreferences.getNagDialogLongInterval(activity) : AppPreferences.getNagDialogInterval(activity);
        // Only a FragmentActivity has the support fragment manager the dialog needs, and a
        // finishing activity is skipped.
        if (activity instanceof FragmentActivity && !activity.isFinishing() && AppPreferences.getNagShouldNag(activity)
                && System.currentTimeMillis() - AppPreferences.getNagDateLastNag(activity) >= days * DateUtils.DAY_IN_MILLIS) {
            RateAndReviewDialog.newInstance(isBlue).show(((FragmentActivity) activity).getSupportFragmentManager(), "rate_and_review_dialog");
        }
    }

    public static void openStoreListing(Activity activity) {
        com.Utils.launcherMarket(activity, activity.getPackageName());
    }

    /** Opens a mail to send feedback about the app. */
    public static void openFeedbackPage(Activity activity) {
        // ACTION_SENDTO with a bare mailto uri limits the choice to mail apps, and the body
        // carries getDeviceInfo.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, getDeviceInfo());
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppLogger.INSTANCE.error("DeviceUtils", "no mail app");
        }
    }

    public static void startCameraCapture(Fragment fragment, Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the full image to output, and the write grant lets it do so for a
        // content uri. The result comes back to the fragment's onActivityResult under request code
        // 20005.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        fragment.startActivityForResult(intent, 20005);
    }
}
