// Stand-in for Fresco's image pipeline (com.facebook.imagepipeline.core.ImagePipeline): the
// pipeline whose caches the app clears.
package com.facebook.imagepipeline.core;

public class ImagePipeline {
    /** Clears the memory and disk caches: this stand-in keeps no decoded images. */
    public void clearCaches() {
    }
}
