package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.drive.DriveApi;
import com.zalratec.android.gms.drive.OpenFileActivityBuilder;

/** Drive.DriveApi. */
public final class DriveApiImpl implements DriveApi {

    @Override
    public final OpenFileActivityBuilder newOpenFileActivityBuilder() {
        return new OpenFileActivityBuilder();
    }
}
