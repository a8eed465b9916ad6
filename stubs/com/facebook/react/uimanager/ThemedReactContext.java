// Stand-in for React Native's com.facebook.react.uimanager.ThemedReactContext: the context views are made
// with, themed by the host's context and sharing the bridge context's JS side.
package com.facebook.react.uimanager;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

public class ThemedReactContext extends ReactContext {
    public ThemedReactContext(ReactApplicationContext reactApplicationContext, Context base) {
        super(reactApplicationContext, base);
    }
}
