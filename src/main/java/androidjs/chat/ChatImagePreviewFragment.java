/*
 * newInstance stores the url and title in the arguments bundle. onCreateView inflates the layout,
 * binds the views, wires the close and download buttons, and starts loading the image. The bitmap
 * is fetched and decoded on a background thread, then set on the PhotoView back on the main
 * thread. The static download method needs only a context, a url and a title.
 */
package androidjs.chat;

import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pdf.reader.viewer.scanner.R;

import java.io.InputStream;
import java.net.URL;

import butterknife.Unbinder;
import uk.co.senab.photoview.PhotoView;
import util.AppLogger;

/**
 * Shows an image attachment of a chat message, zoomable, with its title and a button that
 * downloads it to the Downloads folder.
 */
public class ChatImagePreviewFragment extends DialogFragment {
    private static final String ARG_URL = "url";
    private static final String ARG_TITLE = "title";

    Toolbar mToolbar;
    ImageButton mDownloadButton;
    PhotoView mImagePreview;
    TextView mImageTitle;

    private Unbinder unbinder;

    public static ChatImagePreviewFragment newInstance(String url, String title) {
        ChatImagePreviewFragment fragment = new ChatImagePreviewFragment();
        // Kept in the arguments bundle, so the url and title are available again when the system
        // recreates the fragment.
        fragment.setArguments(arguments(url, title));
        return fragment;
    }

    static Bundle arguments(String url, String title) {
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_TITLE, title);
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_attachment_preview, container, false);
        // The bound fields are used right after this call; onDestroyView undoes the binding.
        unbinder = new ChatImagePreviewFragment_ViewBinding(this, view);
        final String url = getArguments().getString(ARG_URL);
        final String title = getArguments().getString(ARG_TITLE);
        mImageTitle.setText(title);
        mToolbar.setNavigationIcon(android.R.drawable.ic_menu_close_clear_cancel);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mDownloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is fetched at click time rather than captured when the view is
                // created.
                download(getContext(), url, title);
            }
        });
        loadImage(url);
        return view;
    }

    private void loadImage(String url) {
        new AsyncTask<String, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... params) {
                // try-with-resources closes the stream. Any failure (a bad URL, a network or
                // decode error) is logged and yields null.
                try (InputStream in = new URL(params[0]).openStream()) {
                    // decodeStream returns null when the bytes are not a decodable image, and then
                    // nothing is shown.
                    return BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    AppLogger.INSTANCE.error("Chat", "image preview: " + e.getMessage());
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // Leaves the preview empty when the load failed, and skips the update when the
                // view field is null.
                if (bitmap != null && mImagePreview != null) {
                    mImagePreview.setImageBitmap(bitmap);
                }
            }
        }.execute(url);
    }

    /**
     * Hands the download to the system's download manager, saved under title in Downloads.
     */
    static void download(Context context, String url, String title) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        // The notification shows while the file downloads and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The title is used as the file name inside the public Downloads directory.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    @Override
    public void onDestroyView() {
        // Unbinds before the superclass tears the view down.
        unbinder.unbind();
        super.onDestroyView();
    }
}
