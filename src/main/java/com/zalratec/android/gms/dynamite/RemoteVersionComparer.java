/*
 * Version policy that always queries both versions, passing true to the remote lookup, and selects
 * the higher one with remote winning ties: 1 for remote, -1 for local, and 0 when both are 0.
 */
package com.zalratec.android.gms.dynamite;

import android.content.Context;

/**
 * 取较新的版本，版本相同时优先远程。
 *
 */
final class
        RemoteVersionComparer implements DynamiteModule.VersionPolicy {

    @Override
    public final SelectionResult select(Context context, String moduleId, VersionSource versionSource)
            throws DynamiteModule.LoadingException {
        SelectionResult selectionResult = new SelectionResult();
        selectionResult.localVersion = versionSource.getLocalVersion(context, moduleId);
        selectionResult.remoteVersion = versionSource.getRemoteVersion(context, moduleId, true);
        if (selectionResult.localVersion == 0 && selectionResult.remoteVersion == 0) {
            selectionResult.selection = 0;
        } else if (selectionResult.remoteVersion >= selectionResult.localVersion) {
            selectionResult.selection = 1;
        } else {
            selectionResult.selection = -1;
        }
        return selectionResult;
    }
}
