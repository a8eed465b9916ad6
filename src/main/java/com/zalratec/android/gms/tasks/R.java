package com.zalratec.android.gms.tasks;

public final class R {}
