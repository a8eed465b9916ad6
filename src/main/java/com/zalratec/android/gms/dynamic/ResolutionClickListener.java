/*
 * Click handler for the error view's button: it starts the resolution intent from the stored
 * context.
 */
package com.zalratec.android.gms.dynamic;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

final class ResolutionClickListener implements View.OnClickListener {
    private Context context;
    private Intent resolutionIntent;

    ResolutionClickListener(Context context, Intent resolutionIntent) {
        this.context = context;
        this.resolutionIntent = resolutionIntent;
    }

    @Override
    public final void onClick(View v) {
        try {
            this.context.startActivity(this.resolutionIntent);
        } catch (ActivityNotFoundException e) {
            Log.e("DeferredLifecycleHelper", "Failed to start resolution intent", e);
        }
    }
}
