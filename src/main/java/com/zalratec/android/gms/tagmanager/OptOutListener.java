/*
 * Callback that receives a boolean opt-out state.
 */
package com.zalratec.android.gms.tagmanager;

interface OptOutListener {
    void onOptOutChanged(boolean optedOut);
}
