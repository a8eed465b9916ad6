// Stand-in for the PDF SDK's child attach listener base (com.soldebex.pdf.utils.recyclerview.a_2):
// it keeps the item views of a list that are attached now.
package com.soldebex.pdf.utils.recyclerview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    protected final List<View> attached = new ArrayList<>();

    public void onChildViewAttachedToWindow(View view) {
        attached.add(view);
    }

    public void onChildViewDetachedFromWindow(View view) {
        attached.remove(view);
    }
}
