/*
 * Computes randomized refresh delays for one container, biased by counts of forbidden and
 * successful responses. The counts are kept in a SharedPreferences file named after the container
 * id. Each record call caps its count at 10 and trims the other count so that the two add up to at
 * most 10. A higher share of forbidden responses pulls the delay range toward the larger bound.
 */
package com.zalratec.android.gms.tagmanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.VisibleForTesting;

import com.zalratec.android.gms.common.internal.Preconditions;

import java.util.Random;

public final class ContainerRefreshPolicy {
	private final Context mContext;
	private final String containerId;
	private final Random random;

	public ContainerRefreshPolicy(Context paramContext, String containerId) {
		this(paramContext, containerId, new Random());
	}

	@VisibleForTesting
	private ContainerRefreshPolicy(Context paramContext, String containerId, Random random) {
		this.mContext = Preconditions.checkNotNull(paramContext);
		this.containerId = Preconditions.checkNotNull(containerId);
		this.random = random;
	}

	/**
	 * Both branches open the file named by the prefix plus the container id; an empty id gives the
	 * prefix alone.
	 */
	private final SharedPreferences getPreferences() {
		Context localContext = this.mContext;
		String str1 = String.valueOf("_gtmContainerRefreshPolicy_");
		String str2 = String.valueOf(this.containerId);
		if (str2.length() != 0) {
			str1 = str1.concat(str2);
			return localContext.getSharedPreferences(str1, 0);
		}
		str1 = new String(str1);
		return localContext.getSharedPreferences(str1, 0);
	}

	/**
	 * The forbidden share f/(s+f+1) interpolates between the first and second argument, and the
	 * result is scaled by a random float in [0,1). Example: f=3, s=0 gives 0.75, so the long range
	 * is 7200000 + 0.75*252000000 = 196200000 before scaling.
	 */
	private final long randomInRange(long longRefresh, long shortRefreshDelay) {
		SharedPreferences sharedPrefs = getPreferences();
		long failures = Math.max(0L, sharedPrefs.getLong("FORBIDDEN_COUNT", 0L));
		long successes = Math.max(0L, sharedPrefs.getLong("SUCCESSFUL_COUNT", 0L)) + failures + 1L;
		float portion = (float) failures / (float) successes;
		return (long) ((float) (longRefresh + (long) (portion * (shortRefreshDelay - longRefresh))) * this.random
				.nextFloat());
	}

	public final long getLongRefreshDelay() {
		// Result lies in [12 h, 12 h + interpolated bound).
		return 43200000L + randomInRange(7200000L, 259200000L);
	}

	public final long getShortRefreshDelay() {
		return 3600000L + randomInRange(600000L, 86400000L);
	}

	@SuppressLint({"CommitPrefEdits"})
	public final void recordForbiddenResponse() {
		SharedPreferences prefs = getPreferences();
		long failures = prefs.getLong("FORBIDDEN_COUNT", 0L);
		long successes = prefs.getLong("SUCCESSFUL_COUNT", 0L);
		SharedPreferences.Editor prefsEditor = prefs.edit();
		// The first forbidden response jumps straight to 3; later ones add 1, up to 10. Example:
		// f=0 and s=9 become f=3 and s=min(9,7)=7.
		if (failures == 0L)
			failures = 3L;
		else
			failures = Math.min(10L, 1L + failures);
		successes = Math.max(0L, Math.min(successes, 10L - failures));
		prefsEditor.putLong("FORBIDDEN_COUNT", failures);
		prefsEditor.putLong("SUCCESSFUL_COUNT", successes);
		prefsEditor.apply();
	}

	@SuppressLint({"CommitPrefEdits"})
	public final void recordSuccessfulResponse() {
		SharedPreferences prefs = getPreferences();
		long successfulCount = prefs.getLong("SUCCESSFUL_COUNT", 0L);
		long forbiddenCount = prefs.getLong("FORBIDDEN_COUNT", 0L);
		// Example: s=7 and f=3 become s=8 and f=min(3,2)=2.
		successfulCount = Math.min(10L, successfulCount + 1L);
		forbiddenCount = Math.max(0L, Math.min(forbiddenCount, 10L - successfulCount));
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("SUCCESSFUL_COUNT", successfulCount);
		editor.putLong("FORBIDDEN_COUNT", forbiddenCount);
		// apply writes to disk asynchronously; the in-memory values update at once.
		editor.apply();
	}
}
