/*
 * Makes an account type string parcelable. writeToParcel writes it, with a version number, in
 * SafeParcelWriter's field format, and CREATOR rebuilds instances through AccountTypeInfoCreator.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.internal.Preconditions;

public final class AccountTypeInfo
  extends AbstractSafeParcelable
{
  /**
   * Creates instances from a parcel through AccountTypeInfoCreator.
   */
  public static final Parcelable.Creator<AccountTypeInfo> CREATOR = new AccountTypeInfoCreator();
  private String accountType;
  private int version = 1;

  AccountTypeInfo(int versionCode, String accountType)
  {
    this.accountType = Preconditions.checkNotNull(accountType);
  }

  public AccountTypeInfo(String accountType)
  {
    this(1, accountType);
  }

  public final void writeToParcel(Parcel out, int flags)
  {
    // Fields go between the header's begin and finish calls; id 1 for the version and id 2 for the
    // type have to line up with what the reader expects.
    int header = SafeParcelWriter.beginObjectHeader(out);
    SafeParcelWriter.writeInt(out, 1, this.version);
    SafeParcelWriter.writeString(out, 2, this.accountType, false);
    SafeParcelWriter.finishObjectHeader(out, header);
  }
}
