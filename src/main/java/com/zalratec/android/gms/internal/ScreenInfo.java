package com.zalratec.android.gms.internal;

/**
 * The size of the device's screen in pixels.
 */
public final class ScreenInfo {
    public int screenWidth;
    public int screenHeight;
}
