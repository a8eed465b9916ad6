// Stand-in for the PDF SDK's general utilities class (com.soldebex.pdf.utils.af): the static helpers
// the app calls, written from how the app uses them.
package com.soldebex.pdf.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.c.b_2;

import org.apache.commons.io.IOUtils;

import java.io.Closeable;
import java.io.File;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class af {

    /** Whether the device has a large screen. */
    public static boolean a(Context context) {
        if (context == null) {
            return false;
        }
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** The screen diagonal in whole inches. */
    public static int b(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        double w = dm.widthPixels / (double) dm.xdpi;
        double h = dm.heightPixels / (double) dm.ydpi;
        return (int) Math.round(Math.sqrt(w * w + h * h));
    }

    public static boolean c() {
        return Build.VERSION.SDK_INT >= 13;
    }

    public static boolean f() {
        return Build.VERSION.SDK_INT >= 17;
    }

    public static boolean g() {
        return Build.VERSION.SDK_INT >= 19;
    }

    public static boolean i() {
        return Build.VERSION.SDK_INT >= 21;
    }

    public static boolean j() {
        return Build.VERSION.SDK_INT >= 23;
    }

    /** Whether the layout runs right to left. */
    public static boolean d(Context context) {
        return context != null && f()
                && context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** Whether a package is installed. */
    public static boolean d(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Writes the ASCII digits of the text in the default locale's digits. */
    public static String d(String text) {
        if (text == null) {
            return null;
        }
        char zero = DecimalFormatSymbols.getInstance(Locale.getDefault()).getZeroDigit();
        StringBuilder sb = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            sb.append(c >= '0' && c <= '9' ? (char) (zero + (c - '0')) : c);
        }
        return sb.toString();
    }

    public static boolean e(String text) {
        return text == null || text.isEmpty();
    }

    /** Whether the text holds right-to-left characters. */
    public static boolean b(String text) {
        if (text == null) {
            return false;
        }
        for (int n = 0; n < text.length(); n++) {
            byte d = Character.getDirectionality(text.charAt(n));
            if (d == Character.DIRECTIONALITY_RIGHT_TO_LEFT || d == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
                return true;
            }
        }
        return false;
    }

    /** The file path of a file uri, or null. */
    public static String b(Uri uri) {
        if (uri == null || (uri.getScheme() != null && !"file".equals(uri.getScheme()))) {
            return null;
        }
        return uri.getPath();
    }

    /** A path beside the given one that no file uses yet: "name (1).ext", "name (2).ext", ... */
    public static String j(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return path;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        for (int n = 1; ; n++) {
            File candidate = new File(file.getParentFile(), base + " (" + n + ")" + ext);
            if (!candidate.exists()) {
                return candidate.getAbsolutePath();
            }
        }
    }

    /** A name in the folder that no child uses yet. */
    public static String a(b_2 folder, String name) {
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        String candidate = name;
        for (int n = 1; folder.a(candidate) != null; n++) {
            candidate = base + " (" + n + ")" + ext;
        }
        return candidate;
    }

    /** The name with the characters file systems refuse replaced. */
    public static String m(String name) {
        return name == null ? null : name.replaceAll("[\\\\/:*?\"<>|\\x00-\\x1f]", "_");
    }

    /** A size in bytes as text, e.g. "1.5 MB". */
    public static String a(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) {
            return bytes + " B";
        }
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        char pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1);
        return String.format(Locale.getDefault(), "%.1f %cB", bytes / Math.pow(unit, exp), pre);
    }

    public static void a(Closeable closeable) {
        IOUtils.closeQuietly(closeable);
    }

    public static void a(com.soldebex.filters.Filter filter, ParcelFileDescriptor pfd) {
        if (filter != null) {
            filter.a();
        }
        a(pfd);
    }

    /** Copies the rest of the file to the stream; returns the bytes copied. */
    public static long a(RandomAccessFile in, OutputStream out) throws java.io.IOException {
        byte[] buf = new byte[8192];
        long total = 0;
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
            total += n;
        }
        return total;
    }

    public static ContentResolver k(Context context) {
        return context == null ? null : context.getContentResolver();
    }

    public static void a(Activity activity, CharSequence message, String title) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setMessage(message).setTitle(title)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** A message with a title; a third value below the resource id range is a toast duration. */
    public static void a(Context context, int message, int title) {
        if (context == null) {
            return;
        }
        if (title >= 0 && title < 0x01000000) {
            Toast.makeText(context, message, title).show();
        } else {
            b(context, message, title).setPositiveButton(android.R.string.ok, null).show();
        }
    }

    public static AlertDialog.Builder b(Context context, int message, int title) {
        return new AlertDialog.Builder(context).setMessage(message).setTitle(title);
    }

    public static void a(Context context, int message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    public static void a(Context context, CharSequence message, int duration) {
        if (context != null) {
            Toast.makeText(context, message, duration).show();
        }
    }

    /** dp to pixels. */
    public static float a(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static void a(Context context, View view) {
        if (context != null && view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public static void a(RecyclerView view, RecyclerView.ItemDecoration decoration) {
        if (view != null && decoration != null) {
            view.removeItemDecoration(decoration);
        }
    }

    public static void a(RecyclerView.Adapter adapter) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Releases the document's write lock, if held. */
    public static void b(PDFDoc doc) {
        if (doc != null) {
            try {
                doc.q();
            } catch (Exception ignored) {
            }
        }
    }
}
