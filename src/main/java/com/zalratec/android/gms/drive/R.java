package com.zalratec.android.gms.drive;

public final class R {
}
