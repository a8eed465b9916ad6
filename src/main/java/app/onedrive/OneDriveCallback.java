package app.onedrive;

import com.c.a.c.b_2;
import com.google.gson.JsonObject;

import filemodel.CloudFileInfo;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Results of OneDrive operations. In the dispatcher, a false leading boolean is treated as a
 * failure.
 */
public interface OneDriveCallback {

    void onAuthResult(boolean b, b_2 e, boolean showMessage, boolean showDialog);
    void onServiceError(boolean b, JsonObject jsonObject);
    void onListResult(boolean b, String nextUrl, ArrayList<CloudFileInfo> items);
    void onFolderListResult(boolean b, String nextUrl, ArrayList<CloudFileInfo> items);
    void onStreamResult(boolean b, InputStream inputStream, CloudFileInfo cloudPdfFileInfo);
    void onCount(Integer integer);
    void onStatus(boolean b, boolean b1, String s, String s1);
    void onProgress(long l, long l1);
    void onCommit(boolean b, File file);
    void onFinished(boolean b);
    void onResult(boolean b, CloudFileInfo cloudPdfFileInfo);
}
