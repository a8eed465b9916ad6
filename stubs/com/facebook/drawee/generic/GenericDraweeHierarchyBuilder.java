// Stand-in for Fresco's hierarchy builder (com.facebook.drawee.generic.GenericDraweeHierarchyBuilder):
// it records the placeholder image a view shows while its image loads.
package com.facebook.drawee.generic;

import android.content.res.Resources;

public class GenericDraweeHierarchyBuilder {
    private final Resources resources;
    private int placeholderImageId;

    public GenericDraweeHierarchyBuilder(Resources resources) {
        this.resources = resources;
    }

    public GenericDraweeHierarchyBuilder setPlaceholderImage(int placeholderImageId) {
        this.placeholderImageId = placeholderImageId;
        return this;
    }

    public GenericDraweeHierarchy build() {
        return new GenericDraweeHierarchy(resources, placeholderImageId);
    }
}
