package com.zalratec.android.gms.drive.license;

public final class R {}
