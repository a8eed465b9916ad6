// Stand-in for React Native's com.facebook.react.ReactRootView: the view a JS app is mounted in. Its
// contents are drawn by JS, which is the host's part here.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

public class ReactRootView extends FrameLayout {
    private ReactInstanceManager reactInstanceManager;
    private String jsModuleName;
    private Bundle initialProperties;

    public ReactRootView(Context context) {
        super(context);
        if (getId() == View.NO_ID) {
            setId(View.generateViewId());
        }
    }

    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName, Bundle initialProperties) {
        this.reactInstanceManager = reactInstanceManager;
        this.jsModuleName = moduleName;
        this.initialProperties = initialProperties;
        reactInstanceManager.attachRootView(this);
    }

    public void unmountReactApplication() {
        if (reactInstanceManager != null) {
            reactInstanceManager.detachRootView(this);
            reactInstanceManager = null;
        }
    }

    String getJSModuleName() {
        return jsModuleName;
    }

    WritableMap getInitialProps() {
        WritableMap props = Arguments.createMap();
        if (initialProperties != null) {
            for (String key : initialProperties.keySet()) {
                Object value = initialProperties.get(key);
                if (value instanceof Boolean) {
                    props.putBoolean(key, (Boolean) value);
                } else if (value instanceof Number) {
                    props.putDouble(key, ((Number) value).doubleValue());
                } else if (value != null) {
                    props.putString(key, value.toString());
                }
            }
        }
        return props;
    }
}
