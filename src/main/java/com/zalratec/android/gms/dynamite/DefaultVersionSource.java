/*
 * Supplies module versions to the version policies by forwarding both lookups unchanged to the
 * static methods of DynamiteModule, so a policy can also be run against any other VersionSource.
 */
package com.zalratec.android.gms.dynamite;

import android.content.Context;

/**
 * 委托到 {@link com.zalratec.android.gms.dynamite.DynamiteModule} 获取版本的
 * {@link com.zalratec.android.gms.dynamite.VersionSource} 实现。
 */
final class DefaultVersionSource implements VersionSource {
    @Override
    public final int getLocalVersion(Context context, String moduleId) {
        return DynamiteModule.getLocalVersion(context, moduleId);
    }

    @Override
    public final int getRemoteVersion(Context context, String moduleId, boolean warnOnMissingModule)
            throws DynamiteModule.LoadingException {
        // A LoadingException from the remote lookup is not caught here and reaches the calling
        // policy.
        return DynamiteModule.getRemoteVersion(context, moduleId, warnOnMissingModule);
    }
}
