package androidjs;

import android.net.Uri;
import android.util.Pair;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.pdf.reader.viewer.scanner.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

import org.apache.commons.io.IOUtils;

import util.AppLogger;

/**
 * Helpers the chat modules share: ids, events sent to JS and file uploads to the upload URLs JS
 * hands over.
 */
public class FileUploadUtils {
    private static final String TAG = FileUploadUtils.class.getName();

    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * Sends an app-wide event to JS, where listeners subscribe by eventName.
     */
    public static void sendEvent(ReactContext context, String eventName, WritableMap params) {
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }

    /**
     * Puts the file at uri to uploadUrl, and its thumbnail at thumbFilePath to thumbUrl when both
     * are given. The pair holds whether every upload succeeded and the last HTTP status code, or -1
     * when the file could not be read or sent.
     */
    public static Pair<Boolean, Integer> uploadFile(ReactContext context, Uri uri, String fileName, double size,
                                                    String mimeType, String uploadUrl, String thumbUrl, String thumbFilePath) {
        try {
            int code = put(context.getContentResolver().openInputStream(uri), (long) size, mimeType, uploadUrl);
            if (isSuccess(code) && thumbUrl != null && thumbFilePath != null) {
                File thumb = new File(thumbFilePath);
                code = put(new FileInputStream(thumb), thumb.length(), "image/png", thumbUrl);
            }
            return new Pair<>(isSuccess(code), code);
        } catch (IOException | RuntimeException e) {
            AppLogger.INSTANCE.error(TAG, "upload of " + uri + " failed: " + e.getMessage());
            return new Pair<>(false, -1);
        }
    }

    private static boolean isSuccess(int code) {
        return code >= 200 && code < 300;
    }

    private static int put(InputStream in, long size, String mimeType, String url) throws IOException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            if (mimeType != null) {
                connection.setRequestProperty("Content-Type", mimeType);
            }
            connection.setFixedLengthStreamingMode(size);
            OutputStream out = connection.getOutputStream();
            IOUtils.copy(in, out);
            out.close();
            return connection.getResponseCode();
        } finally {
            IOUtils.closeQuietly(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * The drawable named by the last path segment of imgSrc, without its extension, or -1 when
     * there is none.
     */
    public static int getAvatarResId(String imgSrc) {
        String name = imgSrc.substring(imgSrc.lastIndexOf('/') + 1);
        if (name.indexOf('.') >= 0) {
            name = name.substring(0, name.indexOf('.'));
        }
        try {
            return R.drawable.class.getField(name).getInt(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return -1;
        }
    }
}
