package com.zalratec.android.gms.common.api.internal2;

/** Told when the app goes to the background (true) or comes back (false). */
interface AvailabilityListener {

    void onAvailabilityChanged(boolean background);
}
