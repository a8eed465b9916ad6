/*
 * Builds analytics hits from a template and fills in identifiers from the environment given to the
 * constructor. build copies the template, adds the environment's app and screen fields, and passes
 * the hit to notifyListeners before returning it. onTrackerCreated fills only identifier fields
 * that are still empty. zzcx edits the template's transport list, so it affects hits built
 * afterwards.
 */
package com.zalratec.android.gms.analytics;

import android.net.Uri;
import android.text.TextUtils;

import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.android.gms.internal.HitFields;
import com.zalratec.android.gms.ads.identifier.AdvertisingIdClient;
import com.zalratec.android.gms.internal.AnalyticsEnvironment;

import java.util.ListIterator;

public class AnalyticsHitFactory extends HitFactory<AnalyticsHitFactory> {

	private final AnalyticsEnvironment zzdlj;
	/**
	 * False until enableAdvertisingIdCollection(true) is called; it gates every advertising info
	 * read in onTrackerCreated.
	 */
	private boolean zzdlk;

	public AnalyticsHitFactory(final AnalyticsEnvironment environment) {
		super(environment.getBackend(), environment.getClock());
		this.zzdlj = environment;
	}

	/**
	 * Enable/disable collection of advertising id
	 */
	public final void enableAdvertisingIdCollection(final boolean enabled) {
		zzdlk = enabled;
	}

	@Override
	protected final void onTrackerCreated(final Hit hit) {
		final HitFields generalHit = hit.getOrCreateDataType(HitFields.class);
		// A client id that is already set is kept.
		if (TextUtils.isEmpty(generalHit.zzvo())) {
			generalHit.setClientId(zzdlj.getClientId());
		}
		if (zzdlk && TextUtils.isEmpty(generalHit.zzvp())) {
			final AdvertisingIdClient.Info info = zzdlj.getAdvertisingIdInfo();
			generalHit.zzdj(info.getId());
			// Stores the negation of limit-ad-tracking, so true means tracking is allowed.
			generalHit.zzah(!info.isLimitAdTrackingEnabled());
		}
	}

	/**
	 * Adds a transport for the given URL, replacing any existing transport with the same URI.
	 */
	public final void zzcx(final String transportUrl) {
		Preconditions.checkNotEmpty(transportUrl);

		final Uri transportUri = AnalyticsTransport.zzcy(transportUrl);
		final ListIterator<Transport> transportIterator = template.getTransports().listIterator();

		// Removes every transport with a matching URI, not only the first, so exactly one for this
		// URI remains after the add.
		while (transportIterator.hasNext()) {
			if (transportUri.equals(transportIterator.next().getUri())) {
				transportIterator.remove();
			}
		}
		template.getTransports().add(new AnalyticsTransport(zzdlj, transportUrl));
	}

	final AnalyticsEnvironment zzub() {
		return zzdlj;
	}

	@Override
	public final Hit build() {
		final Hit hit = template.copy();
		hit.addDataType(zzdlj.getAppFields());
		hit.addDataType(zzdlj.getScreenFields());
		notifyListeners(hit);
		return hit;
	}
}
