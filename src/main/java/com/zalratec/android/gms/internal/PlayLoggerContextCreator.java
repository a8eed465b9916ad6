/*
 * Rebuilds a PlayLoggerContext from a SafeParcel. It validates the object header to find where the
 * object ends, then reads each field header and dispatches on the field id until that end is
 * reached. Fields that never appear keep their defaults, and the result is built with the
 * unchecked nine-argument constructor.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class PlayLoggerContextCreator 
				implements Parcelable.Creator
{
  public final Object createFromParcel(Parcel parcel)
  {
    boolean isAnonymous = false;
    int qosTier = 0;
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String packageName = null;
    int packageVersionCode = 0;
    int logSource = 0;
    String uploadAccount = null;
    String loggingId = null;
    String logSourceName = null;
    // An absent id 7 leaves logAndroidId true and an absent id 9 leaves isAnonymous false; strings
    // default to null and ints to zero.
    boolean logAndroidId = true;
    while (parcel.dataPosition() < end)
    {
      int header = parcel.readInt();
      // The low 16 bits of the header carry the field id; for example, a header of 0x00080004
      // masks to 4 and selects logSource.
      switch (0xFFFF & header)
      {
      default:
        // Unknown ids are skipped rather than rejected, so extra fields from the writer do not
        // stop the read.
        SafeParcelReader.skipUnknownField(parcel, header);
        break;
      case 2:
        packageName = SafeParcelReader.createString(parcel, header);
        break;
      case 3:
        packageVersionCode = SafeParcelReader.readInt(parcel, header);
        break;
      case 4:
        logSource = SafeParcelReader.readInt(parcel, header);
        break;
      case 5:
        uploadAccount = SafeParcelReader.createString(parcel, header);
        break;
      case 6:
        loggingId = SafeParcelReader.createString(parcel, header);
        break;
      case 7:
        logAndroidId = SafeParcelReader.readBoolean(parcel, header);
        break;
      case 8:
        logSourceName = SafeParcelReader.createString(parcel, header);
        break;
      case 9:
        isAnonymous = SafeParcelReader.readBoolean(parcel, header);
        break;
      case 10:
        qosTier = SafeParcelReader.readInt(parcel, header);
      }
    }
    // Confirms that the loop stopped exactly at the recorded end of the object.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new PlayLoggerContext(packageName, packageVersionCode, logSource, uploadAccount, loggingId, logAndroidId, logSourceName, isAnonymous, qosTier);
  }

  public final Object[] newArray(int size)
  {
	  return new PlayLoggerContext[size];
  }
}
