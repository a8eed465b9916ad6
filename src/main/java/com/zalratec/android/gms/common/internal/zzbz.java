package com.zalratec.android.gms.common.internal;

import android.os.IBinder;
import android.os.IInterface;

import com.zalratec.android.gms.common.api.internal.Api;

public final class zzbz<T extends IInterface> extends AbstractGmsClient<T> {
    public static Api.Client zzalh() {
        throw new NoSuchMethodError();
    }

    @Override
    protected final T createServiceInterface(IBinder binder) {
        throw new NoSuchMethodError();
    }

    @Override
    protected final String getStartServiceAction() {
        throw new NoSuchMethodError();
    }

    @Override
    protected final String getServiceDescriptor() {
        throw new NoSuchMethodError();
    }

    /**
     * Every value passed to AbstractGmsClient is null or zero. The other methods here throw NoSuchMethodError
     * when called.
     */
    protected zzbz() {
        super(null, null, 0, null, null, null);
    }
}
