// Stand-in for Fresco's drawee hierarchy (com.facebook.drawee.generic.GenericDraweeHierarchy):
// the placeholder drawable a view shows.
package com.facebook.drawee.generic;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class GenericDraweeHierarchy {
    private final Resources resources;
    private final int placeholderImageId;

    GenericDraweeHierarchy(Resources resources, int placeholderImageId) {
        this.resources = resources;
        this.placeholderImageId = placeholderImageId;
    }

    public Drawable getPlaceholder() {
        // Looks up the resource id again on every call, whereas Fresco's builder looks it up once,
        // in setPlaceholderImage.
        return placeholderImageId == 0 ? null : resources.getDrawable(placeholderImageId);
    }
}
