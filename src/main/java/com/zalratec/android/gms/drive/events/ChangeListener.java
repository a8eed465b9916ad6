package com.zalratec.android.gms.drive.events;

/** Hears of changes to a resource. */
public interface ChangeListener {
    void onChange(ChangeEvent event);
}
