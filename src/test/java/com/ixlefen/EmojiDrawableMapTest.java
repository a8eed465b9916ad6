/*
 * Checks that every resource ID in EmojiDrawableMap's name-to-ID map has the resource type
 * "drawable", running under Robolectric so real resource types can be looked up.
 */
package com.ixlefen;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EmojiDrawableMapTest {

    @Test
    public void everyEmojiNameResolvesToADrawable() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // Failing names are collected instead of asserted one at a time, so a failure lists every
        // bad entry at once by comparing against an empty list.
        List<String> notDrawables = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : EmojiDrawableMap.getEmojiDrawables().entrySet()) {
            if (!"drawable".equals(resources.getResourceTypeName(entry.getValue()))) {
                notDrawables.add(entry.getKey());
            }
        }
        assertEquals(new ArrayList<String>(), notDrawables);
    }
}
