// Stand-in for React Native's com.facebook.react.ReactInstanceManager and its builder, under the obfuscated
// method names the app calls (i() for builder(), the builder's a/b/c setters and a() for build(), e() for the
// host's pause): it makes the bridge context and the packages' modules, follows the host's lifecycle and mounts
// root views. There is no JS engine here: what it would send to JS is recorded on the context
// (ReactContext.getJSCalls).
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.AppRegistry;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {
    private Application application;
    private String jsBundleFile;
    private String jsMainModuleName;
    private final List<ReactPackage> packages = new ArrayList<>();
    private boolean useDeveloperSupport;
    private LifecycleState lifecycleState = LifecycleState.BEFORE_CREATE;

    private ReactApplicationContext reactContext;
    private Activity currentActivity;
    private DefaultHardwareBackBtnHandler backBtnHandler;
    private final List<ReactRootView> rootViews = new ArrayList<>();

    public static Builder i() {
        return new Builder();
    }

    private ReactInstanceManager() {
    }

    /** Makes the bridge context and every package's native modules, once. Runs at once here. */
    public synchronized void createReactContextInBackground() {
        if (reactContext != null) {
            return;
        }
        ReactApplicationContext context = new ReactApplicationContext(application);
        List<NativeModule> modules = new ArrayList<>();
        for (ReactPackage reactPackage : packages) {
            modules.addAll(reactPackage.createNativeModules(context));
        }
        context.initializeWithModules(modules);
        reactContext = context;
        for (ReactRootView rootView : rootViews) {
            runApplication(rootView);
        }
    }

    public ReactContext getCurrentReactContext() {
        return reactContext;
    }

    public LifecycleState getLifecycleState() {
        return lifecycleState;
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        currentActivity = activity;
        backBtnHandler = defaultBackButtonImpl;
        lifecycleState = LifecycleState.RESUMED;
    }

    /** The host paused. */
    public void e() {
        backBtnHandler = null;
        lifecycleState = LifecycleState.BEFORE_RESUME;
    }

    public void onHostDestroy() {
        currentActivity = null;
        backBtnHandler = null;
        lifecycleState = LifecycleState.BEFORE_CREATE;
    }

    /**
     * Back goes to JS as a hardwareBackPress event; JS asks for the default handling when it does not
     * take it. Without a bridge context the default handler runs at once.
     */
    public void onBackPressed() {
        if (reactContext == null) {
            if (backBtnHandler != null) {
                backBtnHandler.invokeDefaultOnBackPressed();
            }
        } else {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("hardwareBackPress", null);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (reactContext != null) {
            WritableMap result = Arguments.createMap();
            result.putInt("requestCode", requestCode);
            result.putInt("resultCode", resultCode);
            result.putString("data", data != null ? data.toUri(0) : null);
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("activityResult", result);
        }
    }

    void attachRootView(ReactRootView rootView) {
        rootViews.add(rootView);
        if (reactContext == null) {
            createReactContextInBackground();
        } else {
            runApplication(rootView);
        }
    }

    void detachRootView(ReactRootView rootView) {
        if (rootViews.remove(rootView) && reactContext != null) {
            reactContext.getJSModule(AppRegistry.class).unmountApplicationComponentAtRootTag(rootView.getId());
        }
    }

    private void runApplication(ReactRootView rootView) {
        WritableMap appParams = Arguments.createMap();
        appParams.putDouble("rootTag", rootView.getId());
        appParams.putMap("initialProps", rootView.getInitialProps());
        reactContext.getJSModule(AppRegistry.class).runApplication(rootView.getJSModuleName(), appParams);
    }

    public static class Builder {
        private final ReactInstanceManager manager = new ReactInstanceManager();

        /** Picks the old bridge; there is one bridge here. */
        public Builder b(boolean useOldBridge) {
            return this;
        }

        /** The application the bridge context is built on. */
        public Builder a(Application application) {
            manager.application = application;
            return this;
        }

        /** The JS bundle's asset name. */
        public Builder a(String bundleAssetName) {
            manager.jsBundleFile = "assets://" + bundleAssetName;
            return this;
        }

        /** The JS main module's name. */
        public Builder c(String jsMainModuleName) {
            manager.jsMainModuleName = jsMainModuleName;
            return this;
        }

        public Builder a(ReactPackage reactPackage) {
            manager.packages.add(reactPackage);
            return this;
        }

        public Builder a(boolean useDeveloperSupport) {
            manager.useDeveloperSupport = useDeveloperSupport;
            return this;
        }

        public Builder a(LifecycleState initialLifecycleState) {
            manager.lifecycleState = initialLifecycleState;
            return this;
        }

        /** Builds the manager. */
        public ReactInstanceManager a() {
            if (manager.application == null) {
                throw new IllegalStateException("Application property has not been set with this builder");
            }
            return manager;
        }
    }
}
