// Stand-in for the image library's entry point under the obfuscated name the app calls
// (com.facebook.g.a.a.c_2). The served image library (Fresco 1.8.1) needs an Android class that
// SDK 35 no longer has and a native-library folder that Robolectric doesn't set, so this keeps
// its state here: whether it was initialized, and the pipeline whose caches the app clears.
package com.facebook.g.a.a;

import android.content.Context;

public class c_2 {
    private static Pipeline pipeline;

    public static boolean d() {
        return pipeline != null;
    }

    public static void a(Context context) {
        pipeline = new Pipeline();
    }

    public static Pipeline c() {
        return pipeline;
    }

    public static class Pipeline {
        /** Clears the memory and disk caches: this stand-in keeps no decoded images. */
        public void c() {
        }
    }
}
