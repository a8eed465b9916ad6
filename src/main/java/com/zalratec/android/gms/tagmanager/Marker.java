/*
 * Declares no methods, so implementers gain no shown behavior.
 */
package com.zalratec.android.gms.tagmanager;

interface Marker {
}
