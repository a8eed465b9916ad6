/*
 * Binds the view fields of OnlineDocumentListViewFragment from an inflated layout and clears them
 * again, as Butterknife's Unbinder expects. The constructor looks up each id in source and assigns
 * the view to a field on target. findRequiredViewAsType fails if an id is missing or the view has
 * another type, and names the field in its message. unbind nulls the same fields so the fragment
 * holds no views once its layout is gone.
 */
package viewer.navigation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionMenu;
import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.widget.ContentLoadingRelativeLayout;

import widget.recyclerview.SimpleRecyclerView;

public class OnlineDocumentListViewFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; once it is null, the binding counts as cleared.
   */
  private OnlineDocumentListViewFragment target;

  @UiThread
  public OnlineDocumentListViewFragment_ViewBinding(OnlineDocumentListViewFragment target,
      View source) {
    this.target = target;

    target.mOverlayView = Utils.findRequiredViewAsType(source, R.id.fragment_online_document_overlay_view, "field 'mOverlayView'", RelativeLayout.class);
    target.mOverlayTextView = Utils.findRequiredViewAsType(source, R.id.fragment_online_document_overlay_textview, "field 'mOverlayTextView'", TextView.class);
    // The empty view uses the platform id android.R.id.empty rather than an app id.
    target.mEmptyView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mEmptyView'", LinearLayout.class);
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_text_view, "field 'mEmptyTextView'", TextView.class);
    target.mEmptyImageView = Utils.findRequiredViewAsType(source, R.id.empty_image_view, "field 'mEmptyImageView'", ImageView.class);
    target.mFabMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'mFabMenu'", FloatingActionMenu.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.fragment_online_document_progress_bar_view, "field 'mLoadingView'", ContentLoadingRelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SimpleRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineDocumentListViewFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer refers to the fragment.
    this.target = null;

    target.mOverlayView = null;
    target.mOverlayTextView = null;
    target.mEmptyView = null;
    target.mEmptyTextView = null;
    target.mEmptyImageView = null;
    target.mFabMenu = null;
    target.mLoadingView = null;
    target.mRecyclerView = null;
  }
}
