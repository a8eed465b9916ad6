package util;

import android.view.Menu;
import android.view.MenuItem;

import widget.ImageViewTopCrop;

/**
 * An information session about one item that the host shows (title, subtitle, thumbnail and a
 * menu) and that its callback fills in. Closing asks the callback; finishing ends the session once.
 */
public class ActionResult {

    public interface ResultCallback2 {
        CharSequence getTitle(ActionResult result);

        CharSequence getSubtitle(ActionResult result);

        boolean isSubtitleVisible(ActionResult result);

        boolean onCreateMenu(ActionResult result, Menu menu);

        boolean onPrepareMenu(ActionResult result, Menu menu);

        boolean onMenuItemClicked(ActionResult result, MenuItem item);

        void onClosed(ActionResult result);

        void onStarted(ActionResult result);

        void onFinished(ActionResult result);

        void bindView(ActionResult result, ImageViewTopCrop view);
    }

    private final ResultCallback2 callback;
    private boolean finished;

    public ActionResult(ResultCallback2 callback) {
        this.callback = callback;
    }

    /** Closes the session; the callback decides whether that finishes it. */
    public void dismiss() {
        if (!finished) {
            callback.onClosed(this);
        }
    }

    public void finish() {
        if (!finished) {
            finished = true;
            callback.onFinished(this);
        }
    }
}
