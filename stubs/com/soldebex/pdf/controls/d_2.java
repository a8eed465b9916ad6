// Stand-in for the PDF SDK's fragment tab layout (com.soldebex.pdf.controls.d_2): a TabLayout whose tabs
// each hold a fragment class, shown in a container when the tab is selected.
package com.soldebex.pdf.controls;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class d_2 extends TabLayout {

    private Context context;
    private FragmentManager fm;
    private int containerId;
    private final Map<String, Class<?>> classes = new HashMap<>();
    private final Map<String, Bundle> args = new HashMap<>();
    private String shown;

    public d_2(Context context) {
        super(context);
    }

    /** The free-text fonts ({"fonts":[...]}) from the system font list, which already has that form here. */
    public static String b(String systemFontList) throws JSONException {
        return new JSONObject(systemFontList).toString();
    }

    public d_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets where the tabs' fragments go. */
    public void a(Context context, FragmentManager fm, int containerId) {
        this.context = context;
        this.fm = fm;
        this.containerId = containerId;
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                show((String) tab.getTag());
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }

    /** Adds a tab (its tag names its fragment) showing a fragment of the class, made with the arguments. */
    public void a(Tab tab, Class<?> fragmentClass, Bundle arguments) {
        String tag = (String) tab.getTag();
        classes.put(tag, fragmentClass);
        args.put(tag, arguments);
        addTab(tab, getTabCount() == 0);
    }

    /** Removes the tab with the tag and its fragment. */
    public void d(String tag) {
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            if (tab != null && tag.equals(tab.getTag())) {
                Fragment fragment = c(tag);
                if (fragment != null) {
                    fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
                if (tag.equals(shown)) {
                    shown = null;
                }
                classes.remove(tag);
                args.remove(tag);
                removeTabAt(i);
                return;
            }
        }
    }

    /** The tab with the tag, or null. */
    public Tab e(String tag) {
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            if (tab != null && tag.equals(tab.getTag())) {
                return tab;
            }
        }
        return null;
    }

    /** The fragment of the tab with the tag, or null when it was not made yet. */
    public Fragment c(String tag) {
        return fm == null ? null : fm.findFragmentByTag(tag);
    }

    /** The tabs' fragments made so far. */
    public List<Fragment> getLiveFragments() {
        List<Fragment> live = new ArrayList<>();
        for (String tag : classes.keySet()) {
            Fragment fragment = c(tag);
            if (fragment != null) {
                live.add(fragment);
            }
        }
        return live;
    }

    /** Made for a tab's fragment before it is added. */
    protected void a(Fragment fragment) {
    }

    private void show(String tag) {
        if (fm == null || tag == null || tag.equals(shown) || fm.isDestroyed()) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        if (shown != null) {
            Fragment old = c(shown);
            if (old != null) {
                ft.detach(old);
            }
        }
        Fragment fragment = c(tag);
        if (fragment == null) {
            fragment = Fragment.instantiate(context, classes.get(tag).getName(), args.get(tag));
            a(fragment);
            ft.add(containerId, fragment, tag);
        } else {
            ft.attach(fragment);
        }
        shown = tag;
        ft.commitAllowingStateLoss();
    }
}
