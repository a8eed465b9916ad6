package com.zalratec.android.gms.auth.api.phone.license;

public final class R {
}
