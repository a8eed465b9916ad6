package com.zalratec.android.gms.tagmanager;

public final class R {
}
