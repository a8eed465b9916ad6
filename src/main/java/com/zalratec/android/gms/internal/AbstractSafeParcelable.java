package com.zalratec.android.gms.internal;

/**
 * Base class for implementation of SafeParcelable class.
 *
 * It provides default implementation for describeContents().
 */
public abstract class AbstractSafeParcelable implements SafeParcelable {
    /**
     * Default implementation for describeContents.
     */
    @Override
    public final int describeContents() {
        // Zero means the parcelled data holds no special objects such as file descriptors.
        return 0;
    }
}
