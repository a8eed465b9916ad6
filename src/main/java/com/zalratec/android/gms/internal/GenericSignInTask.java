package com.zalratec.android.gms.internal;

import android.os.RemoteException;
import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.pdffile.auth.AuthCredential;
import com.zalratec.pdffile.auth.SignInResult;

/**
 * Task which handles sign-in with an auth credential.
 */
final class GenericSignInTask extends AuthTask<SignInResult, TokenAndUserCallback> {

  @NonNull
  private final IdpSignInRequest credential;

  public GenericSignInTask(@NonNull AuthCredential credential) {
    super(2);
    // Null is checked before the conversion, so a null credential fails with this message rather
    // than inside IdpSignInRequestFactory.zza.
    Preconditions.checkNotNull(credential, "credential cannot be null");
    this.credential = IdpSignInRequestFactory.zza(credential);
  }

  @Override
  public final void dispatch() throws RemoteException {
    zzmbf.reauthenticateWithRequest(zzmbe.getAccessToken2(), credential, zzmbd);
  }

  @Override
  public final void zzbpu() {
    // One FirebaseUserImpl instance is stored through zzmbg.zza and returned in the result.
    FirebaseUserImpl user = FirebaseAuthGoogleApi.access$3000(zzlyy, zzmbo);
    zzmbg.zza(zzmbn, user);
    zzbc(new SignInResultImpl(user));
  }
}
