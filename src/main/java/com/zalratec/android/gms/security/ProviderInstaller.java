/*
 * Checks whether the services host can be used. installIfNeeded returns quietly when the
 * availability check gives 0. It throws a repairable exception that carries a resolution intent
 * when the user can fix the problem, and a not-available exception otherwise. The listener
 * interface gives the shape of an asynchronous result: success, or an error code with a recovery
 * intent.
 */
package com.zalratec.android.gms.security;

import android.content.Context;
import android.content.Intent;

import com.zalratec.android.gms.common.GoogleApiAvailability;
import com.zalratec.android.gms.common.GooglePlayServicesNotAvailableException;
import com.zalratec.android.gms.common.GooglePlayServicesRepairableException;

/**
 * Makes sure the services host that supplies the security provider is there before it is used.
 */
public class ProviderInstaller {

    public interface ProviderInstallListener {
        void onProviderInstalled();

        void onProviderInstallFailed(int errorCode, Intent recoveryIntent);
    }

    public static void installIfNeeded(Context context)
            throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int code = availability.isGooglePlayServicesAvailable(context);
        // Code 0 is the only value treated as usable; every other code ends in one of the two
        // exceptions below.
        if (code == 0) {
            return;
        }
        if (availability.isUserResolvableError(code)) {
            // The code and the resolution intent travel with the exception, so the caller can
            // start the repair.
            throw new GooglePlayServicesRepairableException(code, "Services host not usable",
                    availability.getResolutionIntent(code));
        }
        throw new GooglePlayServicesNotAvailableException(code);
    }
}
