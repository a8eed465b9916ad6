/*
 * Parses the fetched item JSON into a CloudFileInfo and reports it. If this id is the one awaiting
 * opening, the item becomes openedItem and the cached copy is checked against its SHA-1. When no
 * check starts, the user is asked to confirm the download, and the answer reaches
 * OneDriveManager.onResult. A failure for the awaited id becomes a plain failed status.
 */
package app.onedrive;

import com.c.a.d.p;
import com.google.gson.JsonObject;

import filemodel.CloudFileInfo;

import util.DownloadWarningDialog;

class ItemCallbackImpl extends OneDriveManager.ItemCallback {
    final OneDriveManager manager;

    ItemCallbackImpl(OneDriveManager outer, String itemId) {
        outer.super(itemId);
        manager = outer;
    }

    @Override
    public void a(p result) {
        if (manager.activity != null) {
            JsonObject item = result.a();
            CloudFileInfo fileInfo = manager.parseItem(item);
            manager.listener.onResult(true, fileInfo);
            if (manager.pendingItemId != null && manager.pendingItemId.equals(itemId)) {
                manager.openedItem = fileInfo;
                manager.pendingItemId = null;
                // This is also false when the JSON has no sha1Hash or no cached file with that
                // name exists.
                if (!manager.cacheManager.tryOpenCached(fileInfo, manager.getSha1Hash(item))) {
                    DownloadWarningDialog.show(manager.activity, fileInfo.getCloudSize(), manager);
                }
            }
        }
    }

    @Override
    public void a(com.c.a.c.b_2 error) {
        if (manager.activity != null) {
            if (manager.pendingItemId != null && manager.pendingItemId.equals(itemId)) {
                manager.listener.onStatus(false, false, null, null);
                manager.pendingItemId = null;
            } else {
                manager.listener.onResult(false, (CloudFileInfo) null);
            }
        }
    }
}
