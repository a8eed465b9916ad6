/*
 * Extends the base file record c_2 with cloud metadata (remote size and last-modified time, where
 * -1 means unknown) and with path and name rules that depend on the type. For types 3, 4, 10, 11
 * and 12, the stored URI or file name takes the place of a local path, and other types defer to
 * c_2. getFileInfo restores an instance from JSON. It first tries c_2's parser plus the current
 * cloud keys, and if that parser fails it reads the older single-letter key layout through
 * importOldFileInfo. Both routes can take header and section data from a nested custom object.
 */
package filemodel;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soldebex.pdf.c.c_2;
import com.soldebex.pdf.utils.af;
import com.soldebex.pdf.utils.PdfLogger;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;

import org.apache.commons.io.FilenameUtils;
import org.json.JSONObject;

public class CloudFileInfo extends c_2 implements FileInfo {
    public static final int FILE_TYPE_DROPBOX = 3;
    public static final int FILE_TYPE_GDRIVE = 4;
    public static final int FILE_TYPE_ONEDRIVE_FILE = 10;
    public static final int FILE_TYPE_ONEDRIVE_FOLDER = 11;
    public static final int FILE_TYPE_WEBPAGE = 14;
    public static final int FILE_TYPE_XODOJS_FILE = 12;
    public static final int FILE_TYPE_XODO_CONNECT = 8;
    /**
     * Single-letter keys of the older JSON layout, read only by importOldFileInfo.
     */
    private static final String OBFUSCATE_VAR_CLOUD_FILE_NAME = "g";
    private static final String OBFUSCATE_VAR_CLOUD_FILE_PATH = "f";
    private static final String OBFUSCATE_VAR_CLOUD_LAST_MODIFIED = "s";
    private static final String OBFUSCATE_VAR_CLOUD_SIZE = "t";
    private static final String OBFUSCATE_VAR_CUSTOM_JSON_OBJECT = "q";
    private static final String OBFUSCATE_VAR_EXTERNAL_FILE_NAME = "n";
    private static final String OBFUSCATE_VAR_EXTERNAL_FILE_URI = "m";
    private static final String OBFUSCATE_VAR_FILE = "b";
    private static final String OBFUSCATE_VAR_H_SCROLL_POS = "i";
    private static final String OBFUSCATE_VAR_IS_HIDDEN = "u";
    private static final String OBFUSCATE_VAR_IS_PACKAGE = "l";
    private static final String OBFUSCATE_VAR_IS_REFLOW_MODE = "o";
    private static final String OBFUSCATE_VAR_IS_RTL_MODE = "r";
    private static final String OBFUSCATE_VAR_IS_SECURED = "c";
    private static final String OBFUSCATE_VAR_LAST_PAGE = "d";
    private static final String OBFUSCATE_VAR_PAGE_PRESENTATION_MODE = "h";
    private static final String OBFUSCATE_VAR_PAGE_ROTATION = "e";
    private static final String OBFUSCATE_VAR_REFLOW_TEXT_SIZE = "p";
    private static final String OBFUSCATE_VAR_TYPE = "a";
    private static final String OBFUSCATE_VAR_V_SCROLL_POS = "j";
    private static final String OBFUSCATE_VAR_ZOOM = "k";
    /**
     * The key holding the nested custom object in the newer layout, and the two keys
     * fetchFromOldCustomObject reads inside that object.
     */
    private static final String OLD_VAR_CUSTOM_JSON_OBJECT = "mCustomJsonObject";
    private static final String OLD_VAR_IS_HEADER = "is_header";
    private static final String OLD_VAR_SECTION_FIRST_POS = "section_first_position";
    /**
     * Keys of the current layout, read after c_2.fillFileInfo has succeeded.
     */
    private static final String VAR_CLOUD_LAST_MODIFIED = "mCloudLastModified";
    private static final String VAR_CLOUD_SIZE = "mCloudSize";
    /**
     * Both default to -1 (unknown). getSizeInfo and getModifiedDate use them only when they are >=
     * 0.
     */
    private long mCloudLastModified = -1;
    private long mCloudSize = -1;

    /**
     * Used only by getFileInfo, which then fills the fields from JSON.
     */
    private CloudFileInfo() {
    }

    public CloudFileInfo(int fileType, File file) {
        super(fileType, file);
    }

    public CloudFileInfo(int fileType, File file, int customFileNameResId) {
        super(fileType, file, customFileNameResId);
    }

    public CloudFileInfo(int fileType, File file, boolean isFolder, int customFileNameResId) {
        super(fileType, file, isFolder, customFileNameResId);
    }

    public CloudFileInfo(int fileType, String filePath, String fileName, boolean isFolder, int customFileNameResId) {
        super(fileType, filePath, fileName, isFolder, customFileNameResId);
    }

    /**
     * The only constructor that takes cloud metadata. The other constructors leave both values at
     * -1.
     */
    public CloudFileInfo(int fileType, String filePath, String fileName, boolean isFolder, int customFileNameResId, long cloudLastModified, long cloudSize) {
        super(fileType, filePath, fileName, isFolder, customFileNameResId);
        this.mCloudLastModified = cloudLastModified;
        this.mCloudSize = cloudSize;
    }

    /**
     * Passes a null path to super and keeps the URI in mFileUri, which getAbsolutePath returns for
     * the cloud types.
     */
    public CloudFileInfo(int fileType, String fileUri, boolean isFolder, int customFileNameResId) {
        super(fileType, null, isFolder, customFileNameResId);
        this.mFileUri = fileUri;
    }

    /**
     * Copy constructor. The cloud size and time are copied only from another CloudFileInfo, so for
     * any other c_2 they stay -1.
     */
    public CloudFileInfo(c_2 fileInfo) {
        super(fileInfo);
        if (fileInfo instanceof CloudFileInfo) {
            CloudFileInfo cloudFileInfo = (CloudFileInfo) fileInfo;
            this.mCloudSize = cloudFileInfo.mCloudSize;
            this.mCloudLastModified = cloudFileInfo.mCloudLastModified;
        }
    }

    @Override
    @NonNull
    public String getAbsolutePath() {
        String path = "";
        // Only logs, with a JSON dump of this object, when a URI-backed type has no URI. Types 6
        // and 9 are checked here but take c_2's path in the return below.
        if ((this.mType == 3 || this.mType == 4 || this.mType == FILE_TYPE_ONEDRIVE_FILE || this.mType == FILE_TYPE_ONEDRIVE_FOLDER || this.mType == FILE_TYPE_XODOJS_FILE || this.mType == 6 || this.mType == 9) && this.mFileUri == null) {
            PdfLogger.getInstance().logErrorWithMessage(new Exception("file uri is null"), "\nJson: " + new Gson().toJson(this, CloudFileInfo.class));
        }
        // Types 3, 4, 10, 11 and 12 return mFileUri, or "" when it is null. For example, type 4
        // with a null URI logs and then returns "". Every other type uses c_2's path.
        return (this.mType != 3 && this.mType != 4 && this.mType != FILE_TYPE_ONEDRIVE_FILE && this.mType != FILE_TYPE_ONEDRIVE_FOLDER && this.mType != FILE_TYPE_XODOJS_FILE) ? super.getAbsolutePath() : this.mFileUri != null ? this.mFileUri : path;
    }

    @Override
    public String getParentDirectoryPath() {
        // Type 3 takes the directory part of its URI, for example "/a/b/c.pdf" gives "a/b/", and
        // stays "" if parsing throws. Type 4 always yields "". Other types use c_2.
        String path = "";
        if (this.mType == 3) {
            try {
                path = FilenameUtils.getPath(this.mFileUri);
            } catch (Exception e) {
            }
        } else if (this.mType != 4) {
            path = super.getParentDirectoryPath();
        }
        return path;
    }

    @Override
    @NonNull
    public String getName() {
        // Type 3 takes the last segment of its URI, for example "/a/b/c.pdf" gives "c.pdf". Types
        // 4, 10, 11 and 12 return the stored mFileName, and the rest use c_2.
        String name = "";
        if (this.mType == 3) {
            try {
                name = FilenameUtils.getName(this.mFileUri);
            } catch (Exception e) {
            }
        } else {
            name = (this.mType == 4 || this.mType == FILE_TYPE_ONEDRIVE_FILE || this.mType == FILE_TYPE_ONEDRIVE_FOLDER || this.mType == FILE_TYPE_XODOJS_FILE) ? this.mFileName : super.getName();
        }
        return name;
    }

    @Override
    public int getFileType() {
        // Maps the internal type onto another numbering, for example 3 to 6, 4 to 5 and 9 to 3.
        // Unlisted types, including 12 and 14, give 0.
        int fileType = 0;
        switch (this.mType) {
            case 1:
                fileType = 1;
                break;
            case 3:
                fileType = 6;
                break;
            case 4:
                fileType = 5;
                break;
            case 5:
                fileType = 9;
                break;
            case 6:
                fileType = 2;
                break;
            case 8:
                fileType = 8;
                break;
            case 9:
                fileType = 3;
                break;
            case FILE_TYPE_ONEDRIVE_FILE:
                fileType = 10;
                break;
            case FILE_TYPE_ONEDRIVE_FOLDER:
                fileType = 11;
                break;
        }
        return fileType;
    }

    @Override
    public boolean isDirectory() {
        // The type alone decides, so only types 1 and 11 count as directories, whatever isFolder
        // was passed at construction.
        return this.mType == 1 || this.mType == FILE_TYPE_ONEDRIVE_FOLDER;
    }

    public long getCloudSize() {
        return this.mCloudSize;
    }

    @Override
    public String getSizeInfo() {
        // The default of -1 falls through to c_2's size text.
        if (this.mCloudSize >= 0) {
            return af.a(this.mCloudSize, false);
        }
        return super.getSizeInfo();
    }

    @Override
    public String getModifiedDate() {
        if (this.mCloudLastModified >= 0) {
            // The stored value is read as epoch milliseconds and formatted with the default-locale
            // DateFormat.
            return DateFormat.getInstance().format(new Date(this.mCloudLastModified));
        }
        return super.getModifiedDate();
    }

    /**
     * Returns null when the JSON fits neither layout, or when reading the cloud keys fails.
     */
    public static CloudFileInfo getFileInfo(JSONObject json) {
        CloudFileInfo cloudFileInfo = new CloudFileInfo();
        if (fillFileInfo(cloudFileInfo, json)) {
            return cloudFileInfo;
        }
        return null;
    }

    private static boolean fillFileInfo(CloudFileInfo cloudFileInfo, JSONObject json) {
        boolean filled = false;
        if (cloudFileInfo == null) {
            return false;
        }
        // When c_2's parser rejects the JSON, the old-layout importer runs instead, and its result
        // is returned directly.
        if (!c_2.fillFileInfo(cloudFileInfo, json)) {
            return importOldFileInfo(cloudFileInfo, json);
        }
        // The nested custom object is read only when "mIsHeader" is absent. Failures there are
        // logged and do not fail the fill.
        if (json.has(OLD_VAR_CUSTOM_JSON_OBJECT) && !json.has("mIsHeader")) {
            try {
                fetchFromOldCustomObject(json.getJSONObject(OLD_VAR_CUSTOM_JSON_OBJECT), cloudFileInfo);
            } catch (Exception e) {
                PdfLogger.getInstance().logErrorWithMessage(e, "\nJson from: " + json);
            }
        }
        // A getLong failure, such as a non-numeric value, is logged and returns false. Fields
        // already set by c_2 stay on the object, but getFileInfo then discards it.
        try {
            if (json.has(VAR_CLOUD_LAST_MODIFIED)) {
                cloudFileInfo.mCloudLastModified = json.getLong(VAR_CLOUD_LAST_MODIFIED);
            }
            if (json.has(VAR_CLOUD_SIZE)) {
                cloudFileInfo.mCloudSize = json.getLong(VAR_CLOUD_SIZE);
            }
            filled = true;
        } catch (Exception e) {
            PdfLogger.getInstance().logErrorWithMessage(e, "\nJson from: " + json);
        }
        return filled;
    }

    private static boolean importOldFileInfo(CloudFileInfo cloudFileInfo, JSONObject json) {
        if (cloudFileInfo == null) {
            return false;
        }
        try {
            // "a" is the only required key: a missing or non-integer value throws, and the fill
            // returns false. Every other key is optional.
            cloudFileInfo.mType = json.getInt(OBFUSCATE_VAR_TYPE);
            if (json.has(OBFUSCATE_VAR_FILE)) {
                // The File is rebuilt by Gson from its nested JSON object.
                cloudFileInfo.mFile = (File) new Gson().fromJson(json.getJSONObject(OBFUSCATE_VAR_FILE).toString(), new TypeToken<File>() {
                }.getType());
            }
            if (json.has(OBFUSCATE_VAR_LAST_PAGE)) {
                cloudFileInfo.mLastPage = json.getInt(OBFUSCATE_VAR_LAST_PAGE);
            }
            if (json.has(OBFUSCATE_VAR_PAGE_ROTATION)) {
                cloudFileInfo.mPageRotation = json.getInt(OBFUSCATE_VAR_PAGE_ROTATION);
            }
            if (json.has(OBFUSCATE_VAR_PAGE_PRESENTATION_MODE)) {
                cloudFileInfo.mPagePresentationMode = json.getInt(OBFUSCATE_VAR_PAGE_PRESENTATION_MODE);
            }
            if (json.has(OBFUSCATE_VAR_H_SCROLL_POS)) {
                cloudFileInfo.mHScrollPos = json.getInt(OBFUSCATE_VAR_H_SCROLL_POS);
            }
            if (json.has(OBFUSCATE_VAR_V_SCROLL_POS)) {
                cloudFileInfo.mVScrollPos = json.getInt(OBFUSCATE_VAR_V_SCROLL_POS);
            }
            if (json.has(OBFUSCATE_VAR_ZOOM)) {
                cloudFileInfo.mZoom = json.getDouble(OBFUSCATE_VAR_ZOOM);
            }
            if (json.has(OBFUSCATE_VAR_IS_SECURED)) {
                cloudFileInfo.mIsSecured = json.getBoolean(OBFUSCATE_VAR_IS_SECURED);
            }
            if (json.has(OBFUSCATE_VAR_IS_PACKAGE)) {
                cloudFileInfo.mIsPackage = json.getBoolean(OBFUSCATE_VAR_IS_PACKAGE);
            }
            if (json.has(OBFUSCATE_VAR_IS_REFLOW_MODE)) {
                cloudFileInfo.mIsReflowMode = json.getBoolean(OBFUSCATE_VAR_IS_REFLOW_MODE);
            }
            if (json.has(OBFUSCATE_VAR_REFLOW_TEXT_SIZE)) {
                cloudFileInfo.mReflowTextSize = json.getInt(OBFUSCATE_VAR_REFLOW_TEXT_SIZE);
            }
            if (json.has(OBFUSCATE_VAR_IS_RTL_MODE)) {
                cloudFileInfo.mIsRtlMode = json.getBoolean(OBFUSCATE_VAR_IS_RTL_MODE);
            }
            if (json.has(OBFUSCATE_VAR_IS_HIDDEN)) {
                cloudFileInfo.mIsHidden = json.getBoolean(OBFUSCATE_VAR_IS_HIDDEN);
            }
            if (json.has(OBFUSCATE_VAR_CUSTOM_JSON_OBJECT)) {
                fetchFromOldCustomObject(json.getJSONObject(OBFUSCATE_VAR_CUSTOM_JSON_OBJECT), cloudFileInfo);
            }
            // The pair is applied only when both keys are present and af.e flags neither value.
            if (json.has(OBFUSCATE_VAR_EXTERNAL_FILE_URI) && json.has(OBFUSCATE_VAR_EXTERNAL_FILE_NAME)) {
                String fileUri = json.getString(OBFUSCATE_VAR_EXTERNAL_FILE_URI);
                String fileName = json.getString(OBFUSCATE_VAR_EXTERNAL_FILE_NAME);
                if (!(af.e(fileUri) || af.e(fileName))) {
                    cloudFileInfo.mFileUri = fileUri;
                    cloudFileInfo.mFileName = fileName;
                }
            }
            // This pair is checked after the external pair, so when both are valid the cloud path
            // and name win.
            if (json.has(OBFUSCATE_VAR_CLOUD_FILE_PATH) && json.has(OBFUSCATE_VAR_CLOUD_FILE_NAME)) {
                String filePath = json.getString(OBFUSCATE_VAR_CLOUD_FILE_PATH);
                String fileName = json.getString(OBFUSCATE_VAR_CLOUD_FILE_NAME);
                if (!(af.e(filePath) || af.e(fileName))) {
                    cloudFileInfo.mFileUri = filePath;
                    cloudFileInfo.mFileName = fileName;
                }
            }
            if (json.has(OBFUSCATE_VAR_CLOUD_LAST_MODIFIED)) {
                cloudFileInfo.mCloudLastModified = json.getLong(OBFUSCATE_VAR_CLOUD_LAST_MODIFIED);
            }
            if (json.has(OBFUSCATE_VAR_CLOUD_SIZE)) {
                cloudFileInfo.mCloudSize = json.getLong(OBFUSCATE_VAR_CLOUD_SIZE);
            }
            return true;
        } catch (Exception e) {
            PdfLogger.getInstance().logErrorWithMessage(e, "\nJson from: " + json);
            return false;
        }
    }

    private static void fetchFromOldCustomObject(JSONObject customObject, CloudFileInfo cloudFileInfo) {
        try {
            // Gson maps JSON numbers in an Object map to Double, so the position is cast to Number
            // and truncated, for example 3.0 becomes 3. A wrong value type throws and is only
            // logged, and any field set before it is kept.
            HashMap<String, Object> customMap = (HashMap) new Gson().fromJson(customObject.toString(), new TypeToken<HashMap<String, Object>>() {
            }.getType());
            if (customMap != null) {
                if (customMap.containsKey(OLD_VAR_IS_HEADER)) {
                    cloudFileInfo.mIsHeader = (Boolean) customMap.get(OLD_VAR_IS_HEADER);
                }
                if (customMap.containsKey(OLD_VAR_SECTION_FIRST_POS)) {
                    cloudFileInfo.mSectionFirstPos = ((Number) customMap.get(OLD_VAR_SECTION_FIRST_POS)).intValue();
                }
            }
        } catch (Exception e) {
            PdfLogger.getInstance().logError(e);
        }
    }
}
