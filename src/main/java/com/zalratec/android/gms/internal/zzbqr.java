package com.zalratec.android.gms.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

public final class zzbqr implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		// Ids 2, 3 and 4 match zzbqq.writeToParcel: descriptor, binder and string. Each one absent
		// from the parcel stays null, and other ids go to zzbek.zzb.
		int i = zzbek.zzd(parcel);
		String s = null;
		IBinder ibinder = null;
		ParcelFileDescriptor parcelfiledescriptor = null;
		do {
			if (parcel.dataPosition() >= i)
				break;
			int j = parcel.readInt();
			switch (0xffff & j) {
			case 2: // '\002'
				parcelfiledescriptor = zzbek.zza(parcel, j,
						ParcelFileDescriptor.CREATOR);
				break;

			case 3: // '\003'
				ibinder = zzbek.zzr(parcel, j);
				break;

			case 4: // '\004'
				s = zzbek.zzq(parcel, j);
				break;

			default:
				zzbek.zzb(parcel, j);
				break;
			}
		} while (true);
		zzbek.zzaf(parcel, i);
		return new zzbqq(parcelfiledescriptor, ibinder, s);
	}

	@Override
	public final Object[] newArray(int i) {
		return new zzbqq[i];
	}
}
