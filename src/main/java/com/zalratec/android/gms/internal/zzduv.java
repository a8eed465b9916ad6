package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.internal.AuthResult;

final class zzduv extends zzdvq<AuthResult, zzdwt> {

    public zzduv() {
        super(2);
    }

    @Override
    public final void dispatch() throws RemoteException {
        // The request sends only the current user's zzbpp() value. The returned user replaces the
        // stored one.
        zzmbf.zzd(zzmbe.zzbpp(), zzmbd);
    }

    @Override
    public final void zzbpu() {
        zzdxa firebaseUser = zzdtw.access$3000(zzlyy, zzmbo);
        zzmbg.zza(zzmbn, firebaseUser);
        zzbc(new zzdwx(firebaseUser));
    }
}
