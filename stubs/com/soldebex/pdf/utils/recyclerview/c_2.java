// Stand-in for the PDF SDK's grid-aware RecyclerView adapter base (com.soldebex.pdf.utils.recyclerview.c_2):
// the list view tells it its span count.
package com.soldebex.pdf.utils.recyclerview;

import android.support.v7.widget.RecyclerView;

public abstract class c_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The number of columns the list now shows. */
    public abstract void e(int spanCount);
}
