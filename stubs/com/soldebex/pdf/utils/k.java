// Stand-in for the PDF SDK's AsyncTask base (com.soldebex.pdf.utils.k) that holds its context weakly.
package com.soldebex.pdf.utils;

import android.content.Context;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

public abstract class k<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    private final WeakReference<Context> context;

    public k(Context context) {
        this.context = new WeakReference<>(context);
    }

    /** The context, or null once it is gone. */
    public Context d() {
        return context.get();
    }
}
