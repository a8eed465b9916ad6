/*
 * Event value object holding a source name and a list of transfer progress entries. It is written
 * as a safe-parcel with the name as field 2 and the list as field 3, and TransferStateEventCreator
 * rebuilds it from those two ids.
 */
package com.zalratec.android.gms.drive.events;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalratec.android.gms.common.internal.Objects;
import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelWriter;
import com.zalratec.android.gms.internal.TransferProgressData;

import java.util.Arrays;
import java.util.List;

/**
 * Event carrying a source name and a list of TransferProgressData. Equals and hashCode both use these two fields.
 */
public final class TransferStateEvent extends AbstractSafeParcelable implements DriveEvent {
    public static final Parcelable.Creator<TransferStateEvent> CREATOR = new TransferStateEventCreator();
    private String sourceName;
    private List<TransferProgressData> transferStates;

    public TransferStateEvent(String str, List<TransferProgressData> list) {
        this.sourceName = str;
        this.transferStates = list;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        TransferStateEvent transferStateEvent = (TransferStateEvent) obj;
        if (Objects.equal(this.sourceName, transferStateEvent.sourceName)) {
            if (Objects.equal(this.transferStates, transferStateEvent.transferStates)) {
                z = true;
            }
        }
        return z;
    }

    @Override
    public final int getType() {
        // Returns the same constant for every instance, whatever its source name or list holds.
        return 7;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.sourceName, this.transferStates});
    }

    @Override
    public final String toString() {
        // Only the list appears in the text, with entries joined by "','": entries a and b give
        // TransferStateEvent[a','b]. The source name is left out.
        return String.format("TransferStateEvent[%s]", new Object[]{TextUtils.join("','", this.transferStates)});
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // beginObjectHeader returns a start position that finishObjectHeader needs once both
        // fields are written, so the two calls must stay paired around the field writes.
        int i = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 2, this.sourceName, false);
        // Ids 2 and 3 must match the cases in TransferStateEventCreator. The list elements must be
        // readable by TransferProgressData.CREATOR.
        SafeParcelWriter.writeTypedList(dest, 3, this.transferStates, false);
        SafeParcelWriter.finishObjectHeader(dest, i);
    }
}
