/*
 * Carries a list of CustomProperty values across a parcel as a typed list under field id 2, read
 * back by AppVisibleCustomPropertiesCreator. The constructor is package-private, so instances come
 * from this package, such as from that creator.
 */
package com.zalratec.android.gms.drive.metadata.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.internal.ReflectedParcelable;
import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelWriter;

import java.util.List;

/** The custom properties of a file that the app can see; parcel field 2. */
public final class AppVisibleCustomProperties extends AbstractSafeParcelable implements ReflectedParcelable {
    public static final Parcelable.Creator<AppVisibleCustomProperties> CREATOR = new AppVisibleCustomPropertiesCreator();
    private final List<CustomProperty> properties;

    AppVisibleCustomProperties(List<CustomProperty> properties) {
        this.properties = properties;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here is handed to finishObjectHeader, which closes the object, so
        // every field write must come between the two calls.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeTypedList(parcel, 2, properties, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
