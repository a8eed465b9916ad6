package com.zalratec.android.gms.internal;

/**
 * The App Invite API object the calls are made for; the calls keep nothing of it.
 */
final class AppInviteApiImpl {
}
