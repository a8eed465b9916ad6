package com.zalratec.android.gms.drive.events;

/** Hears of changes to a resource, registered through a resource client. */
public interface OnChangeListener {
    void onChange(ChangeEvent event);
}
