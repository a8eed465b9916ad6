// Stand-in for React Native's com.facebook.react.modules.core.DefaultHardwareBackBtnHandler: what the
// instance manager calls when JS does not handle a back press.
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
