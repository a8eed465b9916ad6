package com.zalratec.android.gms.tagmanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opened by a container preview link: it switches the container into preview and starts the app,
 * or tells the user the link is not a preview link.
 */
public class PreviewActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ContainerMode.getInstance().setPreviewData(getIntent().getData())) {
            Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (launch != null) {
                startActivity(launch);
            }
            finish();
            return;
        }
        new AlertDialog.Builder(this).setTitle("Preview failure").setMessage("The link is not a container preview link.")
                .setPositiveButton("Continue", new PreviewDialogClickListener(this)).show();
    }
}
