// Stand-in for the PDF SDK's loading panel (com.soldebex.pdf.widget.ContentLoadingRelativeLayout): a()
// shows it, a(boolean) hides it.
package com.soldebex.pdf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class ContentLoadingRelativeLayout extends RelativeLayout {

    public ContentLoadingRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the loading panel. */
    public void a() {
        setVisibility(View.VISIBLE);
    }

    /** Hides the loading panel; when cancelled it goes at once, else after the current frame. */
    public void a(boolean cancelled) {
        if (cancelled) {
            setVisibility(View.GONE);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    setVisibility(View.GONE);
                }
            });
        }
    }
}
