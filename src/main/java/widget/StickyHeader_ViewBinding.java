/*
 * Looks up StickyHeader's three views in the source view at construction and stores them in the
 * target's fields. unbind nulls those fields and the stored target, so a second unbind throws.
 */
package widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pdf.reader.viewer.scanner.R;

/**
 * Binder for StickyHeader's views, as ButterKnife's processor writes it.
 */
public class StickyHeader_ViewBinding implements Unbinder {
  private StickyHeader target;

  @UiThread
  public StickyHeader_ViewBinding(StickyHeader target, View source) {
    this.target = target;

    // The findRequired lookups throw if a view is missing, naming the field in the message.
    target.header = Utils.findRequiredView(source, R.id.header_view, "field 'header'");
    // The title view id comes from the support library's R, not the app's.
    target.title = Utils.findRequiredViewAsType(source, android.support.v4.R.id.title, "field 'title'", TextView.class);
    target.foldingBtn = Utils.findRequiredViewAsType(source, R.id.folding_btn, "field 'foldingBtn'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StickyHeader target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.header = null;
    target.title = null;
    target.foldingBtn = null;
  }
}
