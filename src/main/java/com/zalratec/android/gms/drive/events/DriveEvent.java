package com.zalratec.android.gms.drive.events;

import android.os.Parcelable;

/** An event the Drive service tells the app of; getType names its kind. */
public interface DriveEvent extends Parcelable {

    int getType();
}
