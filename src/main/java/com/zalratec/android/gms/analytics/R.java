package com.zalratec.android.gms.analytics;

public final class R  {
}
