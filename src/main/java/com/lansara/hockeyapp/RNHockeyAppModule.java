package com.lansara.hockeyapp;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The HockeyApp native module JavaScript finds under REACT_CLASS. It keeps the context given to
 * its package beside the React context.
 */
public class RNHockeyAppModule extends ReactContextBaseJavaModule {
    public static final String REACT_CLASS = "RNHockeyApp";

    private Context appContext;

    public RNHockeyAppModule(ReactApplicationContext reactContext, Context context) {
        super(reactContext);
        this.appContext = context;
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
