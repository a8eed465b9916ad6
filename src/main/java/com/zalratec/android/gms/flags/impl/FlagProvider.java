package com.zalratec.android.gms.flags.impl;

/**
 * 类型化 Flag 的基类
 *
 */
public class
        FlagProvider<T> {
}
