package com.zalratec.android.gms.drive.events;

/** Names a registered Drive listener so it can be removed again. */
public interface ListenerToken {
}
