// Stand-in for the PDF SDK's file entry (com.soldebex.pdf.c.c_2): a local file or a document addressed
// by uri, with the viewer state kept for it. Saved as JSON under its field names.
package com.soldebex.pdf.c;

import com.soldebex.pdf.utils.af;

import org.json.JSONObject;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

public class c_2 implements FileInfo {

    protected int mType;
    protected File mFile;
    protected String mFileUri;
    protected String mFileName;
    protected boolean mIsFolder;
    protected int mCustomFileNameResId;
    protected int mLastPage;
    protected int mPageRotation;
    protected int mPagePresentationMode;
    protected int mHScrollPos;
    protected int mVScrollPos;
    protected double mZoom;
    protected boolean mIsSecured;
    protected boolean mIsPackage;
    protected boolean mIsReflowMode;
    protected int mReflowTextSize;
    protected boolean mIsRtlMode;
    protected boolean mIsHidden;
    protected boolean mIsHeader;
    protected int mSectionFirstPos;

    protected c_2() {
    }

    public c_2(int type, File file) {
        this(type, file, file != null && file.isDirectory(), 0);
    }

    public c_2(int type, File file, int customFileNameResId) {
        this(type, file, file != null && file.isDirectory(), customFileNameResId);
    }

    public c_2(int type, File file, boolean isFolder, int customFileNameResId) {
        mType = type;
        mFile = file;
        mIsFolder = isFolder;
        mCustomFileNameResId = customFileNameResId;
    }

    public c_2(int type, String filePath, String fileName, boolean isFolder, int customFileNameResId) {
        this(type, (File) null, isFolder, customFileNameResId);
        mFileUri = filePath;
        mFileName = fileName;
    }

    public c_2(c_2 other) {
        mType = other.mType;
        mFile = other.mFile;
        mFileUri = other.mFileUri;
        mFileName = other.mFileName;
        mIsFolder = other.mIsFolder;
        mCustomFileNameResId = other.mCustomFileNameResId;
        mLastPage = other.mLastPage;
        mPageRotation = other.mPageRotation;
        mPagePresentationMode = other.mPagePresentationMode;
        mHScrollPos = other.mHScrollPos;
        mVScrollPos = other.mVScrollPos;
        mZoom = other.mZoom;
        mIsSecured = other.mIsSecured;
        mIsPackage = other.mIsPackage;
        mIsReflowMode = other.mIsReflowMode;
        mReflowTextSize = other.mReflowTextSize;
        mIsRtlMode = other.mIsRtlMode;
        mIsHidden = other.mIsHidden;
        mIsHeader = other.mIsHeader;
        mSectionFirstPos = other.mSectionFirstPos;
    }

    public int getType() {
        return mType;
    }

    public File getFile() {
        return mFile;
    }

    public String getAbsolutePath() {
        if (mFile != null) {
            return mFile.getAbsolutePath();
        }
        return mFileUri != null ? mFileUri : "";
    }

    public String getParentDirectoryPath() {
        if (mFile != null && mFile.getParent() != null) {
            return mFile.getParent();
        }
        return "";
    }

    public String getName() {
        if (mFile != null) {
            return mFile.getName();
        }
        return mFileName != null ? mFileName : "";
    }

    @Override
    public String getFileName() {
        return getName();
    }

    public boolean isDirectory() {
        return mFile != null ? mFile.isDirectory() : mIsFolder;
    }

    @Override
    public int getFileType() {
        return mType;
    }

    @Override
    public String getSizeInfo() {
        return mFile != null && mFile.isFile() ? af.a(mFile.length(), false) : "";
    }

    @Override
    public String getModifiedDate() {
        return mFile != null && mFile.exists() ? DateFormat.getInstance().format(new Date(mFile.lastModified())) : "";
    }

    @Override
    public boolean isSecured() {
        return mIsSecured;
    }

    @Override
    public void setIsSecured(boolean isSecured) {
        mIsSecured = isSecured;
    }

    @Override
    public boolean isPackage() {
        return mIsPackage;
    }

    @Override
    public void setIsPackage(boolean isPackage) {
        mIsPackage = isPackage;
    }

    /** The last page viewed, counted from 1; 0 when none was. */
    public int getLastPage() {
        return mLastPage;
    }

    public void setLastPage(int lastPage) {
        mLastPage = lastPage;
    }

    public boolean isHeader() {
        return mIsHeader;
    }

    public void setHeader(boolean isHeader) {
        mIsHeader = isHeader;
    }

    public void setSectionFirstPos(int sectionFirstPos) {
        mSectionFirstPos = sectionFirstPos;
    }

    /** Two entries are the same document when type and path agree. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof c_2)) {
            return false;
        }
        c_2 other = (c_2) o;
        return mType == other.mType && getAbsolutePath().equals(other.getAbsolutePath());
    }

    @Override
    public int hashCode() {
        return mType * 31 + getAbsolutePath().hashCode();
    }

    /**
     * Fills the entry from the JSON it was saved as; false when the JSON is not of that layout
     * (it has no "mType").
     */
    public static boolean fillFileInfo(c_2 info, JSONObject json) {
        if (info == null || json == null || !json.has("mType")) {
            return false;
        }
        try {
            info.mType = json.getInt("mType");
            Object file = json.opt("mFile");
            if (file instanceof String) {
                info.mFile = new File((String) file);
            } else if (file instanceof JSONObject && ((JSONObject) file).has("path")) {
                info.mFile = new File(((JSONObject) file).getString("path"));
            }
            info.mFileUri = json.optString("mFileUri", null);
            info.mFileName = json.optString("mFileName", null);
            info.mIsFolder = json.optBoolean("mIsFolder");
            info.mCustomFileNameResId = json.optInt("mCustomFileNameResId");
            info.mLastPage = json.optInt("mLastPage");
            info.mPageRotation = json.optInt("mPageRotation");
            info.mPagePresentationMode = json.optInt("mPagePresentationMode");
            info.mHScrollPos = json.optInt("mHScrollPos");
            info.mVScrollPos = json.optInt("mVScrollPos");
            info.mZoom = json.optDouble("mZoom", 0);
            info.mIsSecured = json.optBoolean("mIsSecured");
            info.mIsPackage = json.optBoolean("mIsPackage");
            info.mIsReflowMode = json.optBoolean("mIsReflowMode");
            info.mReflowTextSize = json.optInt("mReflowTextSize");
            info.mIsRtlMode = json.optBoolean("mIsRtlMode");
            info.mIsHidden = json.optBoolean("mIsHidden");
            info.mIsHeader = json.optBoolean("mIsHeader");
            info.mSectionFirstPos = json.optInt("mSectionFirstPos");
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
