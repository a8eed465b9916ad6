/*
 * Updates the phone credential with the current access token, and completes by building a user
 * from zzlyy and zzmbo, handing it to zzmbg.zza and wrapping it in a SignInResultImpl. Because the
 * task registers itself as its own PhoneAuthCallback, onCredentialResult can receive a returned
 * status and credential instead.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;
import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.pdffile.auth.PhoneAuthCredential;
import com.zalratec.pdffile.auth.SignInResult;

/**
 * Task which handles sign-in using phone auth credential.
 */
final class PhoneSignInTask extends AuthTask<SignInResult, TokenAndUserCallback> implements
    PhoneAuthCallback {

  @NonNull
  private final PhoneAuthCredential credential;

  public PhoneSignInTask(@NonNull PhoneAuthCredential credential) {
    super(2);
    this.credential = Preconditions.checkNotNull(credential, "credential cannot be null");
    // Stores this task, which also implements PhoneAuthCallback, in zzmbm.
    zzmbm = this;
  }

  @Override
  public final void dispatch() throws RemoteException {
    zzmbf.updatePhoneCredential(zzmbe.getAccessToken2(), credential, zzmbd);
  }

  @Override
  public final void onCredentialResult(@NonNull Status status, @NonNull PhoneAuthCredential credential)
          throws RemoteException {
    // Only zzmbc equal to 2, the value this task passes to super, is accepted; any other value,
    // such as 5, makes checkState fail with "Unexpected response type 5".
    boolean state = this.zzmbc == 2;
    int length = this.zzmbc;
    Preconditions.checkState(state, new StringBuilder(36).append("Unexpected response type ").append(length)
            .toString());

    zzmbt = false;
    // The parameter shadows the final field, so this stores the callback's credential, not the
    // constructor's.
    zzmbs = credential;

    // zzmbh is optional; when null the status reaches only zzaq.
    if (zzmbh != null) {
      zzmbh.onError(status);
    }

    zzaq(status);
  }

  @Override
  public final void zzbpu() {
    FirebaseUserImpl user = FirebaseAuthGoogleApi.access$3000(zzlyy, zzmbo);
    zzmbg.zza(zzmbn, user);
    zzbc(new SignInResultImpl(user));
  }
}
