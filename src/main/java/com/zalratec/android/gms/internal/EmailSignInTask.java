package com.zalratec.android.gms.internal;

import android.os.RemoteException;
import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.pdffile.auth.EmailAuthCredential;
import com.zalratec.pdffile.auth.SignInResult;

/**
 * Task which handles sign-in using an email credential.
 */
final class EmailSignInTask extends AuthTask<SignInResult, TokenAndUserCallback> {

  @NonNull
  private final EmailAuthCredential credential;

  public EmailSignInTask(@NonNull EmailAuthCredential credential) {
    super(2);
    // A null credential is rejected here, before dispatch reads its b() and c() values.
    this.credential = Preconditions.checkNotNull(credential, "credential cannot be null");
  }

  @Override
  public final void dispatch() throws RemoteException {
    zzmbf.linkWithEmailAndPassword(zzmbe.getAccessToken2(), credential.b(), credential.c(), zzmbd);
  }

  @Override
  public final void zzbpu() {
    // The same FirebaseUserImpl instance is passed to zzmbg.zza and wrapped in the result, so both see one
    // user.
    FirebaseUserImpl user = FirebaseAuthGoogleApi.access$3000(zzlyy, zzmbo);
    zzmbg.zza(zzmbn, user);
    zzbc(new SignInResultImpl(user));
  }
}
