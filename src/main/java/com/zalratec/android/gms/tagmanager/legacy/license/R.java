package com.zalratec.android.gms.tagmanager.legacy.license;

public final class R {}
