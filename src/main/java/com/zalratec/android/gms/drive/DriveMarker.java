/*
 * Marker interface that declares no members.
 */
package com.zalratec.android.gms.drive;

public interface DriveMarker {
}
