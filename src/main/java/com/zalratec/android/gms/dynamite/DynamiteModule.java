package com.zalratec.android.gms.dynamite;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * A code module that comes either with the app (local) or from the service host (remote); a
 * VersionPolicy picks between them by version. A module's version is declared as application
 * meta-data named after it, in the app for the local copy and in the host for the remote one.
 */
public final class DynamiteModule {
    private static final String HOST_PACKAGE = "com.zalratec.android.gms";
    private static final String VERSION_KEY = "com.zalratec.android.gms.dynamite.";

    /** Chooses local (-1), remote (1) or none (0) from the two versions. */
    public interface VersionPolicy {

        SelectionResult select(Context context, String moduleId, VersionSource versionSource) throws LoadingException;
    }

    public static class LoadingException extends Exception {

        LoadingException(String message) {
            super(message);
        }

        LoadingException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    private DynamiteModule() {
    }

    public static int getLocalVersion(Context context, String moduleId) {
        try {
            return versionIn(context.getPackageManager(), context.getPackageName(), moduleId);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static int getRemoteVersion(Context context, String moduleId, boolean highestPatchVersion) throws LoadingException {
        try {
            return versionIn(context.getPackageManager(), HOST_PACKAGE, moduleId);
        } catch (PackageManager.NameNotFoundException e) {
            throw new LoadingException("Service host not installed: no remote version of " + moduleId, e);
        }
    }

    private static int versionIn(PackageManager packageManager, String packageName, String moduleId) throws PackageManager.NameNotFoundException {
        ApplicationInfo info = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        Bundle metaData = info.metaData;
        return metaData == null ? 0 : metaData.getInt(VERSION_KEY + moduleId, 0);
    }
}
