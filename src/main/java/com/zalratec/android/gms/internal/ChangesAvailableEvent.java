/*
 * Carries one page of change rows across a binder in safe-parcel form. The creator reads fields by
 * id into a DataHolder and a flag, and writeToParcel writes the same ids 2 and 3, so both sides
 * agree on the layout.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.data.DataHolder;

/**
 * Callback code 2: a page of metadata rows and whether it is the last.
 */
public final class ChangesAvailableEvent extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ChangesAvailableEvent> CREATOR = new Parcelable.Creator<ChangesAvailableEvent>() {
        @Override
        public ChangesAvailableEvent createFromParcel(Parcel in) {
            int end = SafeParcelReader.validateObjectHeader(in);
            DataHolder dataHolder = null;
            boolean isComplete = false;
            while (in.dataPosition() < end) {
                int header = in.readInt();
                // The field id is the header's low 16 bits; the whole header is passed on so the
                // reader can size the field.
                switch (header & 0xffff) {
                    case 2:
                        dataHolder = SafeParcelReader.createParcelable(in, header, DataHolder.CREATOR);
                        break;
                    case 3:
                        isComplete = SafeParcelReader.readBoolean(in, header);
                        break;
                    default:
                        // Unknown ids are skipped, so extra fields from a writer still parse. If a
                        // field is absent, dataHolder stays null and isComplete stays false.
                        SafeParcelReader.skipUnknownField(in, header);
                        break;
                }
            }
            // Fails unless the loop stopped exactly at the object's end.
            SafeParcelReader.ensureAtEnd(in, end);
            return new ChangesAvailableEvent(dataHolder, isComplete);
        }

        @Override
        public ChangesAvailableEvent[] newArray(int size) {
            return new ChangesAvailableEvent[size];
        }
    };
    final DataHolder dataHolder;
    final boolean isComplete;

    public ChangesAvailableEvent(DataHolder dataHolder, boolean isComplete) {
        this.dataHolder = dataHolder;
        this.isComplete = isComplete;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        // These ids must match the cases in createFromParcel.
        SafeParcelWriter.writeParcelable(out, 2, this.dataHolder, flags, false);
        SafeParcelWriter.writeBoolean(out, 3, this.isComplete);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
