package com.zalratec.android.gms.plus;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * Stands in for the +1 button when its creator cannot be reached: a disabled button, larger for a
 * larger size.
 */
public class PlusOneDummyView extends FrameLayout {
    public PlusOneDummyView(Context context, int size) {
        super(context);
        Button button = new Button(context);
        button.setEnabled(false);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10 + 2 * size);
        addView(button, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
