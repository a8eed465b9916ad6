package com.zalratec.android.gms.dynamite;

import android.os.IInterface;
import android.os.RemoteException;

import com.zalratec.android.gms.dynamic.IObjectWrapper;

/**
 * 远程调用 API接口，用于加载Dynamite模块。
 */
public interface DynamiteLoader extends IInterface {

    /**
     * 动态模块
     * @param wrapper    包装后的调用方 Context
     * @param moduleName Target 模块
     * @param moduleId   Target 模块版本
     * @return 模块Context
     */
    IObjectWrapper loadModule(IObjectWrapper wrapper,
                          String moduleName,
                          int moduleId) throws RemoteException;

    /**
     * 查询目标模块的版本
     * @param wrapper           包装后的调用方 Context
     * @param moduleName        目标模块
     * @param hasDynamiteLoader 随请求发送的标志
     * @return 目标 模块版本
     * @throws RemoteException
     */
    int queryVersion(IObjectWrapper wrapper, String moduleName, boolean hasDynamiteLoader)
            throws RemoteException;
}
