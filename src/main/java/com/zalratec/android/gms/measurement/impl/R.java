package com.zalratec.android.gms.measurement.impl;

public final class R {
}
