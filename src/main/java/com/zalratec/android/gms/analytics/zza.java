package com.zalratec.android.gms.analytics;

import android.net.Uri;
import android.text.TextUtils;

import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.android.gms.internal.zzaob;
import com.zalratec.android.gms.internal.zzaof;
import com.zalratec.android.gms.internal.zzaor;

import java.util.ListIterator;

public class zza extends zzi<zza> {

	private final zzaor zzdlj;
	private boolean zzdlk;

	public zza(final zzaor environment) {
		super(environment.zzwk(), environment.zzwh());
		this.zzdlj = environment;
	}

	/**
	 * Enable/disable collection of advertising id
	 */
	public final void enableAdvertisingIdCollection(final boolean enabled) {
		zzdlk = enabled;
	}

	@Override
	protected final void zza(final zzg hit) {
		final zzaob generalHit = hit.zzb(zzaob.class);
		// Only fills in a client id when the hit has none; an existing one is kept.
		if (TextUtils.isEmpty(generalHit.zzvo())) {
			generalHit.setClientId(zzdlj.zzxa().zzxz());
		}
		// Ad-id fields are set only when collection is enabled and the hit carries none yet.
		if (zzdlk && TextUtils.isEmpty(generalHit.zzvp())) {
			final zzaof info = zzdlj.zzwz();
			generalHit.zzdj(info.zzvx());
			generalHit.zzah(info.zzvq());
		}
	}

	/**
	 * Adds a transport for the given URL, replacing any existing transport with the same URI.
	 */
	public final void zzcx(final String transportUrl) {
		Preconditions.checkNotEmpty(transportUrl);

		final Uri transportUri = zzb.zzcy(transportUrl);
		final ListIterator<zzm> transportIterator = zzdmv.getTransports().listIterator();

		// Drops every transport whose URI equals the new one, so adding below replaces it rather
		// than leaving a duplicate.
		while (transportIterator.hasNext()) {
			if (transportUri.equals(transportIterator.next().zzue())) {
				transportIterator.remove();
			}
		}
		zzdmv.getTransports().add(new zzb(zzdlj, transportUrl));
	}

	final zzaor zzub() {
		return zzdlj;
	}

	@Override
	public final zzg zzuc() {
		final zzg hit = zzdmv.zzuh();
		hit.zza(zzdlj.zzws().zzxn());
		hit.zza(zzdlj.zzwt().zzyr());
		zzd(hit);
		return hit;
	}
}
