package com.zalratec.android.gms.dynamite;

import android.os.IInterface;
import android.os.RemoteException;

import com.zalratec.android.gms.dynamic.IObjectWrapper;

/**
 * 远程调用 API接口，用于加载Dynamite模块。
 *
 */
public interface DynamiteLoaderV2 extends IInterface {

    /**
     * 加载指定版本的模块。
     *
     * @param wrapper    Dynamite加载器{@link IObjectWrapper}  的Context
     * @param moduleName 目标模块
     * @param moduleVersion   目标模块版本
     * @param parcel     用于创建模块的数据
     * @return 包装后的模块结果
     */
    IObjectWrapper createModule(IObjectWrapper wrapper,
                                String moduleName,
                                int moduleVersion,
                                IObjectWrapper parcel)
            throws RemoteException;
}
