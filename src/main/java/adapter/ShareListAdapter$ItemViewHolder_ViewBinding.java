/*
 * Wires the views of one share-list row into a ShareListAdapter.ItemViewHolder, and later detaches
 * them. The constructor finds each required view by its resource id inside the source view and
 * stores it in the matching holder field. unbind nulls those same fields so the holder no longer
 * refers to the views. A binding can be cleared only once; a second unbind throws.
 */
package adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pdf.reader.viewer.scanner.R;

import widget.ImageViewTopCrop;

public class ShareListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. The constructor sets it and unbind clears it, so null means this binding
   * is already finished.
   */
  private ShareListAdapter.ItemViewHolder holder;

  @UiThread
  public ShareListAdapter$ItemViewHolder_ViewBinding(ShareListAdapter.ItemViewHolder target,
      View source) {
    this.holder = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // field name is only used in that failure message.
    target.mBackground = Utils.findRequiredViewAsType(source, R.id.layout_background, "field 'mBackground'", ViewGroup.class);
    target.imageViewIcon = Utils.findRequiredViewAsType(source, R.id.file_icon, "field 'imageViewIcon'", ImageViewTopCrop.class);
    target.textViewFileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'textViewFileName'", TextView.class);
    target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.online_doc_status_message, "field 'textViewStatus'", TextView.class);
    target.textViewErrorMsg = Utils.findRequiredViewAsType(source, R.id.online_doc_error_message, "field 'textViewErrorMsg'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.infoIcon = Utils.findRequiredViewAsType(source, R.id.info_icon, "field 'infoIcon'", ImageView.class);
    // Looked up without a type check because the holder field is a plain View.
    target.infoButton = Utils.findRequiredView(source, R.id.info_button, "field 'infoButton'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be cleared before the views are nulled through the copy.
    ShareListAdapter.ItemViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference here is what makes any later unbind throw above.
    this.holder = null;

    holder.mBackground = null;
    holder.imageViewIcon = null;
    holder.textViewFileName = null;
    holder.textViewStatus = null;
    holder.textViewErrorMsg = null;
    holder.progressBar = null;
    holder.infoIcon = null;
    holder.infoButton = null;
  }
}
