// Stand-in for React Native's com.facebook.react.LifecycleState: where the host activity stands.
package com.facebook.react;

public enum LifecycleState {
    BEFORE_CREATE,
    BEFORE_RESUME,
    RESUMED
}
