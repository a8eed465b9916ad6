package com.zalratec.android.gms.drive.events;

import com.zalratec.android.gms.drive.DriveId;

/** The event types a listener can register for. */
public final class DriveEventTypes {
    private DriveEventTypes() {
    }

    /** Change events (type 1) are about one resource; the other known types need none. */
    public static boolean isSupported(int type, DriveId driveId) {
        switch (type) {
            case 1:
                return driveId != null;
            case 2:
            case 3:
            case 4:
            case 7:
            case 8:
                return true;
            default:
                return false;
        }
    }
}
