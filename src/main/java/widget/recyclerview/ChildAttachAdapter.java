/*
 * Declares no members; it only joins its base class with RecyclerView's child attach-state
 * listener interface.
 */
package widget.recyclerview;

import android.support.v7.widget.RecyclerView;

public class ChildAttachAdapter extends com.soldebex.pdf.utils.recyclerview.a_2 implements RecyclerView.OnChildAttachStateChangeListener {

}
