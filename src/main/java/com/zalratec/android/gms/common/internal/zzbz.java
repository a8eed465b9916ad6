package com.zalratec.android.gms.common.internal;

import android.os.IBinder;
import android.os.IInterface;

import com.zalratec.android.gms.common.api.internal.Api;

public final class zzbz<T extends IInterface> extends zzab<T> {
    public static Api.zzg zzalh() {
        throw new NoSuchMethodError();
    }

    @Override
    protected final T zzd(IBinder binder) {
        throw new NoSuchMethodError();
    }

    @Override
    protected final String zzhf() {
        throw new NoSuchMethodError();
    }

    @Override
    protected final String zzhg() {
        throw new NoSuchMethodError();
    }

    /**
     * Every value passed to zzab is null or zero. The other methods here throw NoSuchMethodError
     * when called.
     */
    protected zzbz() {
        super(null, null, 0, null, null, null);
    }
}
