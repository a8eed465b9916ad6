package com.zalratec.android.gms.dynamite;

/**
 * 当前活动版本的结果选择
 *
 */
public final class SelectionResult {

    /**
     * 本地版本
     */
    public int
            localVersion =
            0;

    /**
     * 远程版本
     */
    public int
            remoteVersion =
            0;

    /**
     * 当前的选择：-1 本地，1 远程，0 无
     */
    public int
            selection =
            0;
}
