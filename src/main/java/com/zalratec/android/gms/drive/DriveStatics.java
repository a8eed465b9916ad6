/*
 * Package-private class with no members.
 */
package com.zalratec.android.gms.drive;

final class DriveStatics {
}
