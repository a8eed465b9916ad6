// Stand-in for the PDF SDK's segmented radio group (com.soldebex.pdf.utils.SegmentedGroup): a RadioGroup
// whose buttons take a tint colour.
package com.soldebex.pdf.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.widget.CompoundButtonCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class SegmentedGroup extends RadioGroup {

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTintColor(int color) {
        ColorStateList tint = ColorStateList.valueOf(color);
        for (int n = 0; n < getChildCount(); n++) {
            View child = getChildAt(n);
            if (child instanceof RadioButton) {
                CompoundButtonCompat.setButtonTintList((RadioButton) child, tint);
                ((RadioButton) child).setTextColor(color);
            }
        }
    }
}
