/*
 * Immutable holder that pairs a label with a start time and an end time, all fixed at
 * construction.
 */
package com.zalratec.android.gms.internal;

final class PendingLogEvent {
	public final long endTime;
	public final String label;
	public final long startTime;

	public PendingLogEvent(String label, long startTime, long endTime) {
		this.label = label;
		this.startTime = startTime;
		this.endTime = endTime;
	}
}
