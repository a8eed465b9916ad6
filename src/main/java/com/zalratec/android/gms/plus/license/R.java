package com.zalratec.android.gms.plus.license;

public final class R {
}
