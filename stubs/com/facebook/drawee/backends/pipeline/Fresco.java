// Stand-in for Fresco's entry point (com.facebook.drawee.backends.pipeline.Fresco). The served
// image library (Fresco 1.8.1) needs an Android class that
// SDK 35 no longer has and a native-library folder that Robolectric doesn't set, so this keeps
// its state here: whether it was initialized, and the pipeline whose caches the app clears.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipeline;

public class Fresco {
    private static ImagePipeline pipeline;

    public static boolean hasBeenInitialized() {
        return pipeline != null;
    }

    public static void initialize(Context context) {
        pipeline = new ImagePipeline();
    }

    public static ImagePipeline getImagePipeline() {
        return pipeline;
    }
}
