/*
 * Contract for sending a hit by timestamp and path, and for dispatching.
 */
package com.zalratec.android.gms.tagmanager;

interface HitDispatcher2 {
    void dispatch();

    void sendHit(long timestamp, String path);
}
