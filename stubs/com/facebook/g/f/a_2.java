// Stand-in for the image library's drawee hierarchy under the obfuscated name the app uses
// (com.facebook.g.f.a_2): the placeholder drawable a view shows.
package com.facebook.g.f;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class a_2 {
    private final Resources resources;
    private final int placeholderImageId;

    a_2(Resources resources, int placeholderImageId) {
        this.resources = resources;
        this.placeholderImageId = placeholderImageId;
    }

    public Drawable getPlaceholder() {
        return placeholderImageId == 0 ? null : resources.getDrawable(placeholderImageId);
    }
}
