/*
 * Analytics component that reads screen dimensions from the platform once it is initialized,
 * either as a ScreenInfo or as width-x-height text.
 */
package com.zalratec.android.gms.internal;

public final class ScreenInfo2 extends AnalyticsComponent {
    ScreenInfo2(AnalyticsEnvironment analyticsEnvironment) {
        super(analyticsEnvironment);
    }

    @Override
    protected final void onInitialize() {
    }

    public final ScreenInfo getDisplayInfo() {
        checkInitialized();
        return getPlatform().getScreenInfo();
    }

    public final String getDisplaySizeString() {
        checkInitialized();
        ScreenInfo displayInfo = getDisplayInfo();
        int width = displayInfo.screenWidth;
        int height = displayInfo.screenHeight;
        // For a 1080 by 1920 screen this yields "1080x1920".
        return new StringBuilder(23).append(width).append("x").append(height).toString();
    }
}
