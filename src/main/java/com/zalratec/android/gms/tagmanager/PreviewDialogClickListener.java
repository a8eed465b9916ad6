/*
 * Dialog click listener that stores nothing from its activity and takes no action when clicked.
 */
package com.zalratec.android.gms.tagmanager;

import android.content.DialogInterface;

final class PreviewDialogClickListener implements DialogInterface.OnClickListener {
    PreviewDialogClickListener(PreviewActivity previewActivity) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
