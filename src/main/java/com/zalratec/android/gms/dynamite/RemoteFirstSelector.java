/*
 * Version policy that asks the remote source first, passing true, and takes any nonzero remote
 * version. Only when that is 0 is the local version queried and taken if nonzero, otherwise
 * selection stays 0.
 */
package com.zalratec.android.gms.dynamite;

import android.content.Context;

/**
 * 远程版本是首选
 *
 */
final class
        RemoteFirstSelector implements DynamiteModule.VersionPolicy {

    @Override
    public final SelectionResult select(Context context, String moduleId, VersionSource versionSource)
            throws DynamiteModule.LoadingException {
        SelectionResult selectionResult = new SelectionResult();
        selectionResult.remoteVersion = versionSource.getRemoteVersion(context, moduleId, true);
        if (selectionResult.remoteVersion != 0) {
            selectionResult.selection = 1;
        } else {
            // localVersion stays 0 whenever a remote version was found, because this lookup is
            // skipped.
            selectionResult.localVersion = versionSource.getLocalVersion(context, moduleId);
            if (selectionResult.localVersion != 0) {
                selectionResult.selection = -1;
            }
        }
        return selectionResult;
    }
}
