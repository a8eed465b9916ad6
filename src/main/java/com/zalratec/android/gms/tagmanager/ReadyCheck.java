/*
 * Declares a single no-argument boolean query, isReady.
 */
package com.zalratec.android.gms.tagmanager;

interface ReadyCheck {
    boolean isReady();
}
