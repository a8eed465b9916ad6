/*
 * Binds four views of ChatImagePreviewFragment with ButterKnife: the constructor finds the
 * toolbar, download button, photo view and title by id in the source view and stores them in the
 * fragment's fields, and findRequiredViewAsType throws when a view is missing or of another type.
 * unbind clears those fields and the fragment reference.
 */
package androidjs.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pdf.reader.viewer.scanner.R;

import uk.co.senab.photoview.PhotoView;

public class ChatImagePreviewFragment_ViewBinding implements  Unbinder{

    private ChatImagePreviewFragment fragment;

    @UiThread
    public ChatImagePreviewFragment_ViewBinding(ChatImagePreviewFragment fragment, View sourceView) {
        this.fragment = fragment;
        fragment.mToolbar = Utils.findRequiredViewAsType(sourceView, R.id.chat_image_attachment_toolbar, "field 'mToolbar'", Toolbar.class);
        fragment.mDownloadButton = Utils.findRequiredViewAsType(sourceView, R.id.chat_image_attachment_download, "field 'mDownloadButton'", ImageButton.class);
        fragment.mImagePreview = Utils.findRequiredViewAsType(sourceView, R.id.image_preview, "field 'mImagePreview'", PhotoView.class);
        fragment.mImageTitle = Utils.findRequiredViewAsType(sourceView, R.id.image_title, "field 'mImageTitle'", TextView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        ChatImagePreviewFragment fm = this.fragment;
        if (fm == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The reference is cleared first, so a second unbind takes the throwing branch.
            this.fragment = null;
            fm.mToolbar = null;
            fm.mDownloadButton = null;
            fm.mImagePreview = null;
            fm.mImageTitle = null;
        }
    }

}
