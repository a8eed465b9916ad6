/*
 * Declares the results a OneDrive operation reports: authentication, service errors, file and
 * folder listing pages with a next link, opened streams, counts, status, upload progress, commits,
 * completion and single results. OneDriveCallbackDispatcher implements it for an activity and
 * forwards these calls to the fragment in its container when that fragment implements it too.
 */
package app.onedrive;

import com.c.a.c.b_2;
import com.google.gson.JsonObject;

import filemodel.CloudFileInfo;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

public interface OneDriveCallback {

    void onAuthResult(boolean success, b_2 error, boolean showMessage, boolean showDialog);
    void onServiceError(boolean success, JsonObject jsonObject);
    void onListResult(boolean success, String nextUrl, ArrayList<CloudFileInfo> items);
    void onFolderListResult(boolean success, String nextUrl, ArrayList<CloudFileInfo> items);
    void onStreamResult(boolean success, InputStream inputStream, CloudFileInfo cloudPdfFileInfo);
    void onCount(Integer integer);
    void onStatus(boolean b, boolean b1, String s, String s1);
    void onProgress(long uploaded, long total);
    void onCommit(boolean success, File file);
    void onFinished(boolean success);
    void onResult(boolean success, CloudFileInfo cloudPdfFileInfo);
}
