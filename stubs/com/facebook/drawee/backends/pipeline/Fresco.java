// Stand-in for Fresco's entry point (com.facebook.drawee.backends.pipeline.Fresco). The served
// image library (Fresco 1.8.1) needs an Android class that
// SDK 35 no longer has and a native-library folder that Robolectric doesn't set, so this keeps
// its state here: whether it was initialized, and the pipeline whose caches the app clears.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {
    private static Pipeline pipeline;

    public static boolean hasBeenInitialized() {
        return pipeline != null;
    }

    public static void initialize(Context context) {
        pipeline = new Pipeline();
    }

    public static Pipeline getImagePipeline() {
        return pipeline;
    }

    public static class Pipeline {
        /** Clears the memory and disk caches: this stand-in keeps no decoded images. */
        public void c() {
        }
    }
}
