/*
 * Static helpers for the cloud-sharing code: JSON parsing that turns JSONException into an
 * Internal XwsException, tolerant put, copy and merge helpers that log or drop failures instead of
 * throwing, and small set and string utilities. It also compares dotted numeric versions, deletes
 * a cached file whose path is kept in the drive task manager's extras, writes a PDF document to a
 * temp file in the sharing storage directory, and logs errors while skipping network ones.
 */
package app.cloud;

import com.soldebex.common.PDFNetException;
import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.utils.af;
import com.soldebex.pdf.utils.PdfLogger;

import gdrive.DriveTaskManager;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.AppLogger;

class JsonUtils {
    /**
     * A failed put is logged and swallowed, so the caller continues with that key absent or
     * unchanged.
     */
    static void putSafely(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        }
        catch (JSONException ex) {
            AppLogger.INSTANCE.error("xws", "safePut " + ex.getMessage());
        }
    }

    /**
     * Malformed text thus reaches callers through the same XwsException path as service errors,
     * typed Internal.
     */
    static JSONObject parseJsonObject(String json) throws XwsException {
        try {
            return new JSONObject(json);
        } catch (JSONException je) {
            throw new XwsException(ErrorInfo.ErrorType.Internal, je);
        }
    }

    static JSONArray parseJsonArray(String json) throws XwsException {
        try {
            return new JSONArray(json);
        } catch (JSONException je) {
            throw new XwsException(ErrorInfo.ErrorType.Internal, je);
        }
    }

    /**
     * Copies only when the source has the field and the destination lacks it, so existing
     * destination values are never overwritten, unlike mergeInto; any null argument makes it a
     * no-op.
     */
    static void copyMissingField(JSONObject destination, JSONObject source, String field) {
        try {
            if (null != destination && null != source && null != field) {
                if (source.has(field) && field != null && !destination.has(field)) {
                    destination.put(field, source.get(field));
                }
            }
        }
        catch (JSONException ex) {
            // the data is lost
        }
    }

    // add the key vales from 'source' into 'destination' replacing existing values
    static void mergeInto(JSONObject destination, JSONObject source) {
        // Source values overwrite destination values: destination {a:1,b:2} merged with source
        // {b:3,c:4} gives {a:1,b:3,c:4}. A key that fails is logged and skipped while the rest are
        // still merged.
        Iterator<String> iter = source.keys();
        while (iter.hasNext()) {
            String key = iter.next();
            try {
                destination.put(key, source.get(key));
            }
            catch (JSONException ex) {
                AppLogger.INSTANCE.error("xws", "safeReplaceJson: " + ex.getMessage());
            }
        }
    }

    static Set<JSONObject> toJsonObjectSet(JSONArray array) {
        Set<JSONObject> result = new HashSet<JSONObject>();
        for (int i = 0; i < array.length(); ++i) {
            try {
                // Elements that are not objects throw here, are logged and left out, so the set
                // can hold fewer entries than the array.
                result.add(array.getJSONObject(i));
            }
            catch (JSONException ex) {
                AppLogger.INSTANCE.error("xws", "fromJsonArray " + ex.getMessage());
            }
        }

        return result;
    }

    /**
     * Removes at most the first object whose field, read as a string, equals value; objects
     * lacking the field read as empty and are skipped. The break right after set.remove keeps the
     * iterator from being used once the set has changed beneath it. A null or empty value removes
     * nothing.
     */
    static void removeByField(Set<JSONObject> set, String value, String field) {
        if (null != value && !value.isEmpty()) {
            Iterator<JSONObject> iter = set.iterator();
            while (iter.hasNext()) {
                JSONObject jo = iter.next();
                String targetValue = jo.optString(field);
                if (null != targetValue && !targetValue.isEmpty()) {
                    if (value.equals(targetValue)) {
                        set.remove(jo);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Null-safe comparison: two nulls are equal, one null is unequal to any string.
     */
    static boolean stringsEqual(String left, String right) { return stringsEqual(left, right, false); }
    static boolean stringsEqual(String left, String right, boolean caseInsensitive) {
        if (null == left && null == right)
            return true;
        else if (null == left || null == right)
            return false;
        else
            return caseInsensitive ? left.equalsIgnoreCase(right) : left.equals(right);
    }

    /**
     * Whitespace-only strings count as blank, as does null.
     */
    static boolean isBlank(String value) {
        return null == value || value.trim().isEmpty();
    }

    static boolean isValidJsonString(String value) {
        boolean result = false;
        if (null != value) {
            String json = value.trim();
            if (!json.isEmpty()) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("test", json);
                    result = true;
                }
                catch (JSONException ex) {
                }
            }
        }
        return result;
    }

    /**
     * Parts are compared as numbers, so "1.2" is lower than "1.10" because 2 is less than 10, and
     * "1.0" is not lower than "1" because missing parts count as 0. A null or malformed version
     * such as "1.2b" throws IllegalArgumentException.
     */
    static boolean isVersionLower(String leftVersion, String rightVersion) {
        Version left = new Version(leftVersion);
        Version right = new Version(rightVersion);
        return left.compareVersion(right) < 0;
    }

    private static class Version implements Comparable {
        public final String getVersion() { return version; }
        public Version(String version) {
            if (version == null)
                throw new IllegalArgumentException("Version can not be null");
            // Only runs of digits separated by single dots are accepted, so compareVersion parses
            // nothing but digits.
            if (!version.matches("[0-9]+(\\.[0-9]+)*"))
                throw new IllegalArgumentException("Invalid version format");
            this.version = version;
        }

        /**
         * A null argument ranks below any version, giving 1.
         */
        public int compareVersion(Version that) {
            if (that == null)
                return 1;
            String[] thisParts = this.getVersion().split("\\.");
            String[] thatParts = that.getVersion().split("\\.");
            int length = Math.max(thisParts.length, thatParts.length);
            for(int i = 0; i < length; i++) {
                int thisPart = i < thisParts.length ? Integer.parseInt(thisParts[i]) : 0;
                int thatPart = i < thatParts.length ? Integer.parseInt(thatParts[i]) : 0;
                if(thisPart < thatPart)
                    return -1;
                if(thisPart > thatPart)
                    return 1;
            }
            return 0;
        }

        @Override
        public int compareTo(Object that) {
            return this.compareVersion((Version) that);
        }

        @Override
        public boolean equals(Object that) {
            if (this == that)
                return true;
            if (that == null)
                return false;
            if (this.getClass() != that.getClass())
                return false;
            // Equality uses the numeric comparison, so "2.0" equals "2".
            return (this.compareVersion((Version)that) == 0);
        }

        private String version;
    }

    // helper to delete a local copy of a file if it exists
    public static void deleteCachedFile(String extrasKey) {
        // see if a local a copy exists to be deleted
        String thumb = DriveTaskManager.getInstance().getExtra(extrasKey);
        // The extras entry is removed only when the file is found; a path whose file is already
        // gone stays in the extras.
        if (null != thumb) {
            File file = new File(thumb);
            if (file.exists()) {
                file.delete();
                DriveTaskManager.getInstance().removeExtra(extrasKey);
            }
        }
    }

    /**
     * Returns the absolute path of a new temp .pdf in the sharing storage directory, or null when
     * doc is null or any step throws; library errors are logged and other exceptions dropped.
     */
    public static String createLocalCopy(PDFDoc doc) {
        String remoteDocPath = null;
        boolean docLocked = false;

        if (null != doc) {
            try {
                doc.p();
                docLocked = true;
                AppLogger.INSTANCE.debug("xws", "doc locked");

                File localFile = File.createTempFile("tmp", ".pdf", SharingClient.instance.getStorageDir());
                String localDocPath = localFile.getAbsolutePath();

                byte[] docBuffer = doc.a(0, null);
                PDFDoc copyDoc = new PDFDoc(docBuffer);

                // The flag lets finally delete the temp file only when the save did not finish,
                // while the cleanup call on the copy runs either way.
                boolean saved = false;
                try {
                    copyDoc.a(localDocPath, 0, null);
                    saved = true;
                }
                finally {
                    if (!saved) {
                        localFile.delete();
                    }
                    copyDoc.a();
                }
                remoteDocPath = localDocPath;
            }
            catch (PDFNetException pe) {
                PdfLogger.getInstance().logErrorWithMessage(pe, "cloudFileSaveLocalCopy");
            }
            catch (Exception ex) {
            }
            finally {
                // Guarded by the flag so this call runs only when the first call on doc succeeded.
                if (docLocked) {
                    af.b(doc);
                }
            }
        }

        return remoteDocPath;
    }

    static void logException(Exception ex, String fileName) {
        try {
            PdfLogger.getInstance().logError(ex);
        }
        catch (Exception ut) {
            // eat it
        }
    }

    /**
     * Null errors and Network errors are not logged. A missing cause is replaced with a
     * placeholder exception on the passed object itself, so the caller sees that change too.
     */
    static void reportError(SharingClient.SharingListener.Operation operation, ErrorInfo error) {
        if (null == error || ErrorInfo.ErrorType.Network == error.type)
            return;
        if (null == error.cause) {
            error.cause = new Exception("unspecified");
        }
        try {
            PdfLogger.getInstance().logError(error.cause);
        }
        catch (Exception ut) {
            // eat it
        }
    }
}
