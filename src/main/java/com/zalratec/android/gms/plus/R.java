package com.zalratec.android.gms.plus;

public final class R {}
