/*
 * Gives every account transfer callback a body that throws UnsupportedOperationException, so a
 * subclass overrides only the callbacks it expects and any other callback fails loudly.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.auth.api.accounttransfer.DeviceMetaData;
import com.zalratec.android.gms.common.api.internal.Status;

public class AccountTransferCallbackAdapter
  extends AccountTransferCallbacksStub
{
  public void onFailure(Status status)
  {
    throw new UnsupportedOperationException();
  }
  
  public void zza(DeviceMetaData deviceMetaData)
  {
    throw new UnsupportedOperationException();
  }
  
  /**
   * This method is final, like the other zza overload and zze, so no subclass can take this
   * callback; it throws for all of them.
   */
  public final void zza(Status status, com.zalratec.android.gms.auth.api.accounttransfer.zzm details)
  {
    throw new UnsupportedOperationException();
  }
  
  public final void zza(Status status, com.zalratec.android.gms.auth.api.accounttransfer.zzu details)
  {
    throw new UnsupportedOperationException();
  }
  
  public void zzaai()
  {
    throw new UnsupportedOperationException();
  }
  
  public final void zze(Status status)
    throws RemoteException
  {
    throw new UnsupportedOperationException();
  }
  
  public void zzg(byte[] bytes)
  {
    throw new UnsupportedOperationException();
  }
}
