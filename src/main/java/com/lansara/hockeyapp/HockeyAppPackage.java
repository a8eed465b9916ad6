/*
 * Registers this library's native module with React Native. createNativeModules builds one
 * RNHockeyAppModule from the bridge context plus the Context given here. No JavaScript modules or
 * view managers are supplied.
 */
package com.lansara.hockeyapp;

import android.content.Context;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HockeyAppPackage implements ReactPackage {
    /**
     * Passed to every module this package creates, next to the ReactApplicationContext of each
     * bridge.
     */
    private Context appContext;

    public HockeyAppPackage(Context context) {
        this.appContext = context;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new RNHockeyAppModule(reactContext, this.appContext));
        return modules;
    }

    @Override
    public List<Class<? extends JavaScriptModule>> createJSModules() {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
