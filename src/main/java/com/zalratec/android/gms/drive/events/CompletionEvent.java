package com.zalratec.android.gms.drive.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.OpaqueSafeParcelable;

/**
 * The completion of an action the app asked to be told of (type 2); the client reads no fields of it.
 */
public final class CompletionEvent extends OpaqueSafeParcelable implements DriveEvent {
    public static final Parcelable.Creator<CompletionEvent> CREATOR = new OpaqueSafeParcelable.Creator<>(CompletionEvent.class, CompletionEvent::new);

    public CompletionEvent() {
    }

    private CompletionEvent(Parcel in) {
        super(in);
    }

    @Override
    public final int getType() {
        return 2;
    }
}
