package com.zalratec.android.gms.measurement;

public final class R {
}
