/*
 * Logs whether discarding drive contents succeeded.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.ResultCallback;
import com.zalratec.android.gms.common.api.internal.Status;

final class DiscardResultCallback implements ResultCallback<Result> {
	/**
	 * The contents argument is neither stored nor used.
	 */
	DiscardResultCallback(DriveContentsImpl driveContentsImpl) {
	}

	@Override
	public final void onResult(Result result) {
		// The result must be a Status; any other Result type throws ClassCastException here.
		if (!((Status) result).isSuccess()) {
			DriveContentsImpl.logger.warn("DriveContentsImpl", "Error discarding contents");
		} else {
			DriveContentsImpl.logger.debug("DriveContentsImpl", "Contents discarded");
		}
	}
}
