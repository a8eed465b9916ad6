// Stand-in for the PDF SDK's content frame (com.soldebex.pdf.widget.b_2) that a toolbar's drop shadow
// is drawn on as its foreground.
package com.soldebex.pdf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class b_2 extends FrameLayout {

    public b_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
