/*
 * Version policy that takes any local version without comparing. The remote source is asked, with
 * true, only when the local version is 0, and selection stays 0 when both are 0.
 */
package com.zalratec.android.gms.dynamite;

import android.content.Context;

/**
 * 本地版本优先。
 *
 */
final class
        LocalFirstSelector implements DynamiteModule.VersionPolicy {

    @Override
    public final SelectionResult select(Context context, String moduleId, VersionSource versionSource)
            throws DynamiteModule.LoadingException {
        SelectionResult selectionResult = new SelectionResult();
        selectionResult.localVersion = versionSource.getLocalVersion(context, moduleId);
        if (selectionResult.localVersion != 0) {
            // remoteVersion is left at 0 on this path because the remote lookup is skipped.
            selectionResult.selection = -1;
        } else {
            selectionResult.remoteVersion = versionSource.getRemoteVersion(context, moduleId, true);
            if (selectionResult.remoteVersion != 0) {
                selectionResult.selection = 1;
            }
        }
        return selectionResult;
    }
}
