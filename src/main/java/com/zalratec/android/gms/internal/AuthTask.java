package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.pdffile.FirebaseApp;
import com.zalratec.pdffile.auth.FirebaseUser;
import com.zalratec.pdffile.auth.PhoneAuthCredential;
import com.zalratec.pdffile.auth.PhoneAuthProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * One call to the auth service. dispatch sends it with zzmbd as the callbacks; the answer is
 * stored here (tokens in zzmbn, user record in zzmbo, providers in zzmbp, email action in zzmbq)
 * and zzbpu turns it into the result, handed once to zzmbi through zzbc or zzaq. The kind passed
 * to the constructor is the answer the call expects: 1 tokens, 2 a signed-in user, 3 providers,
 * 4 an email action, 5 and 7 plain success, 8 phone verification events.
 */
abstract class AuthTask<ResultT, CallbackT> {
    final int zzmbc;
    final AuthTaskCallbacks zzmbd = new AuthTaskCallbacks(this);
    final List<PhoneAuthProvider.OnVerificationStateChangedCallbacks> zzmbj = new ArrayList<>();
    FirebaseApp zzlyy;
    FirebaseUser zzmbe;
    FirebaseAuthService zzmbf;
    CallbackT zzmbg;
    ErrorListener zzmbh;
    AuthTaskListener<ResultT> zzmbi;
    PhoneAuthCallback zzmbm;
    AuthRequest zzmbn;
    UserRecord zzmbo;
    AccountInfo zzmbp;
    EmailActionResponse zzmbq;
    PhoneAuthCredential zzmbs;
    boolean zzmbt;

    AuthTask(int kind) {
        this.zzmbc = kind;
    }

    public abstract void dispatch() throws RemoteException;

    public abstract void zzbpu();

    final void zzbc(ResultT result) {
        if (!zzmbt) {
            zzmbt = true;
            zzmbi.zza(result, null);
        }
    }

    final void zzaq(Status status) {
        if (!zzmbt) {
            zzmbt = true;
            zzmbi.zza(null, status);
        }
    }
}
