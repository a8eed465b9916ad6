/*
 * Opens a dialog that reuses the attachment preview layout with its image hidden, showing the
 * attachment's title, a close button in the toolbar and a download button; the arguments and the
 * download both come from ChatImagePreviewFragment's static helpers.
 */
package androidjs.chat;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pdf.reader.viewer.scanner.R;

/**
 * Shows a document attachment of a chat message by its title, with a button that downloads it
 * to the Downloads folder.
 */
public class ChatDocumentPreviewFragment extends DialogFragment {

    public static ChatDocumentPreviewFragment newInstance(String url, String title) {
        ChatDocumentPreviewFragment fragment = new ChatDocumentPreviewFragment();
        // The bundle is built by ChatImagePreviewFragment.arguments and read back below by the
        // keys "url" and "title", so those keys must stay in step.
        fragment.setArguments(ChatImagePreviewFragment.arguments(url, title));
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_attachment_preview, container, false);
        final String url = getArguments().getString("url");
        final String title = getArguments().getString("title");
        // Hidden because a document has no picture to show; the title text stands for the
        // attachment instead.
        view.findViewById(R.id.image_preview).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.image_title)).setText(title);
        Toolbar toolbar = view.findViewById(R.id.chat_image_attachment_toolbar);
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_close_clear_cancel);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.chat_image_attachment_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Downloads with the url and title captured when the view was created.
                ChatImagePreviewFragment.download(getContext(), url, title);
            }
        });
        return view;
    }
}
