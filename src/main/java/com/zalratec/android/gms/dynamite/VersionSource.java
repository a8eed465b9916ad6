package com.zalratec.android.gms.dynamite;

import android.content.Context;

/**
 * 版本选择检查的源 - 检索本地或远程版本信息。
 *
 */
public interface VersionSource {

    /**
     * 获取模块 {@code name} 的本地版本。
     */
    int getLocalVersion(Context context, String name);

    /**
     * 获取模块 {@code name} 的远程版本。
     */
    int getRemoteVersion(Context context, String name, boolean highestPatchVersion)
            throws DynamiteModule.LoadingException;
}
