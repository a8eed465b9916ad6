package com.zalratec.android.gms.drive;

import android.os.Bundle;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.Scope;
import com.zalratec.android.gms.internal.DriveApiImpl;
import com.zalratec.android.gms.internal.DriveServiceClient;

/** The Drive API: its client key, the API to add to a GoogleApiClient, its scopes and calls. */
public final class Drive {
    public static final Api.ClientKey<DriveServiceClient> CLIENT_KEY = new Api.ClientKey<>();
    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("Drive.API", new DriveClientBuilder(), CLIENT_KEY);
    public static final Scope SCOPE_FILE = new Scope(1, "https://www.googleapis.com/auth/drive.file");
    public static final Scope SCOPE_APPFOLDER = new Scope(1, "https://www.googleapis.com/auth/drive.appdata");
    public static final DriveApi DriveApi = new DriveApiImpl();
    /** The API the task-based DriveClient is built on. */
    static final Api<DriveOptions> CLIENT_API = new Api<>("Drive.CLIENT", new DriveOptionsClientBuilder(), CLIENT_KEY);

    private Drive() {
    }

    /** Options handed to the Drive client as a Bundle. */
    public static class BundleOptions implements Api.ApiOptions.HasOptions {
        private final Bundle options;

        public BundleOptions(Bundle options) {
            this.options = options;
        }

        public final Bundle zzano() {
            return options;
        }
    }

    /** Options that may be left out; the client builder takes none. */
    public static final class DriveOptions implements Api.ApiOptions.Optional {
    }
}
