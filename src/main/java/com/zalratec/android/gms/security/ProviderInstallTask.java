/*
 * Installs the security provider on a background thread and reports the outcome to a listener on
 * the UI thread. The background step reduces the result to one integer: 0 on success, otherwise
 * the status or error code from the thrown exception.
 */
package com.zalratec.android.gms.security;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.zalratec.android.gms.common.GooglePlayServicesNotAvailableException;
import com.zalratec.android.gms.common.GooglePlayServicesRepairableException;
import com.zalratec.android.gms.common.GoogleApiAvailability;

final class ProviderInstallTask extends AsyncTask {
	private Context context;
	private ProviderInstaller.ProviderInstallListener listener;

	ProviderInstallTask(Context paramContext,
			ProviderInstaller.ProviderInstallListener paramProviderInstallListener) {
		this.context = paramContext;
		this.listener = paramProviderInstallListener;
	}

	/**
	 * Both exceptions turn into their own codes rather than propagating, so onPostExecute always
	 * gets a non-null Integer.
	 */
	private final Integer installProvider(Void[] arrayOfVoid) {
		try {
			ProviderInstaller.installIfNeeded(this.context);
			return Integer.valueOf(0);
		} catch (GooglePlayServicesRepairableException localGooglePlayServicesRepairableException) {
			return Integer
					.valueOf(localGooglePlayServicesRepairableException.getConnectionStatusCode());
		} catch (GooglePlayServicesNotAvailableException localGooglePlayServicesNotAvailableException) {
			return Integer.valueOf(localGooglePlayServicesNotAvailableException.errorCode);
		}
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return installProvider((Void[]) params);
	}

	@Override
	protected final void onPostExecute(Object paramObject) {
		// Runs on the UI thread, so the listener callbacks run there too.
		Integer localInteger = (Integer) paramObject;
		if (localInteger.intValue() == 0) {
			this.listener.onProviderInstalled();
			return;
		}
		// A nonzero code is turned into a resolution intent. The listener receives
		// both the code and that intent.
		Intent intent = GoogleApiAvailability.getInstance().getResolutionIntent(localInteger.intValue());
		this.listener.onProviderInstallFailed(
				localInteger.intValue(),
				intent);
	}
}
