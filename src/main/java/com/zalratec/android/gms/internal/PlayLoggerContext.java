package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.internal.zzbg;
import com.zalratec.android.gms.common.internal.zzbq;

import java.util.Arrays;

/**
 * equals, hashCode, toString and writeToParcel all cover the same nine fields; a new field must be
 * added to each of them.
 */
public final class PlayLoggerContext extends zzbej {
	public static final Parcelable.Creator<PlayLoggerContext> CREATOR = new PlayLoggerContextCreator();
	private String packageName;
	private int packageVersionCode;
	public final int logSource;
	public final String logSourceName;
	private String uploadAccount;
	private String loggingId;
	private boolean logAndroidId;
	private boolean isAnonymous;
	private int qosTier;

	/**
	 * Keeps every value exactly as given, including a null packageName. PlayLoggerContextCreator
	 * uses this one. Here uploadAccount and loggingId come before logSourceName in the argument
	 * order.
	 */
	public PlayLoggerContext(String packageName, int packageVersionCode,
			int logSource, String uploadAccount, String loggingId,
			boolean logAndroidId, String logSourceName, boolean isAnonymous,
			int qosTier) {
		this.packageName = packageName;
		this.packageVersionCode = packageVersionCode;
		this.logSource = logSource;
		this.uploadAccount = uploadAccount;
		this.loggingId = loggingId;
		this.logAndroidId = logAndroidId;
		this.logSourceName = logSourceName;
		this.isAnonymous = isAnonymous;
		this.qosTier = qosTier;
	}

	/**
	 * Unlike the other constructor, this one rejects a null packageName and derives logAndroidId
	 * as the inverse of isAnonymous. Here logSourceName comes before uploadAccount.
	 */
	public PlayLoggerContext(String packageName, int packageVersionCode,
			int logSource, String logSourceName, String uploadAccount,
			String loggingId, boolean isAnonymous, int qosTier) {
		this.packageName = zzbq.checkNotNull(packageName);
		this.packageVersionCode = packageVersionCode;
		this.logSource = logSource;
		this.logSourceName = logSourceName;
		this.uploadAccount = uploadAccount;
		this.loggingId = loggingId;
		this.logAndroidId = (!isAnonymous);
		this.isAnonymous = isAnonymous;
		this.qosTier = qosTier;
	}

	/**
	 * Strings are compared with zzbg.equal, so two null values compare equal.
	 */
	public final boolean equals(Object other) {
		boolean flag = true;
		if (this != other) {
			if (!(other instanceof PlayLoggerContext)) {
				flag = false;
			} else {
				PlayLoggerContext playlogginContext = (PlayLoggerContext) other;
				if ((!zzbg
						.equal(this.packageName, playlogginContext.packageName))
						|| (this.packageVersionCode != playlogginContext.packageVersionCode)
						|| (this.logSource != playlogginContext.logSource)
						|| (!zzbg.equal(this.logSourceName,
								playlogginContext.logSourceName))
						|| (!zzbg.equal(this.uploadAccount,
								playlogginContext.uploadAccount))
						|| (!zzbg.equal(this.loggingId,
								playlogginContext.loggingId))
						|| (this.logAndroidId != playlogginContext.logAndroidId)
						|| (this.isAnonymous != playlogginContext.isAnonymous)
						|| (this.qosTier != playlogginContext.qosTier))
					flag = false;
			}
		}
		return flag;
	}

	public final int hashCode() {
		Object[] values = new Object[9];
		values[0] = this.packageName;
		values[1] = Integer.valueOf(this.packageVersionCode);
		values[2] = Integer.valueOf(this.logSource);
		values[3] = this.logSourceName;
		values[4] = this.uploadAccount;
		values[5] = this.loggingId;
		values[6] = Boolean.valueOf(this.logAndroidId);
		values[7] = Boolean.valueOf(this.isAnonymous);
		values[8] = Integer.valueOf(this.qosTier);
		return Arrays.hashCode(values);
	}

	public final String toString() {
		StringBuilder builder = new StringBuilder()
				.append("PlayLoggerContext[")
				.append("package=").append(this.packageName).append(',')
				.append("packageVersionCode=").append(this.packageVersionCode)
				.append(',').append("logSource=").append(this.logSource)
				.append(',').append("logSourceName=").append(this.logSourceName)
				.append(',').append("uploadAccount=").append(this.uploadAccount)
				.append(',').append("loggingId=").append(this.loggingId)
				.append(',').append("logAndroidId=").append(this.logAndroidId)
				.append(',').append("isAnonymous=").append(this.isAnonymous)
				.append(',').append("qosTier=").append(this.qosTier);
		return builder.append("]").toString();
	}

	/**
	 * Field ids 2 to 10 must stay in step with the cases in PlayLoggerContextCreator.
	 * logSourceName is written as id 8, after the account and id fields, not in declaration order.
	 */
	public final void writeToParcel(Parcel parcel, int flags) {
		int header = zzbem.zze(parcel);
		zzbem.zza(parcel, 2, this.packageName, false);
		zzbem.zzc(parcel, 3, this.packageVersionCode);
		zzbem.zzc(parcel, 4, this.logSource);
		zzbem.zza(parcel, 5, this.uploadAccount, false);
		zzbem.zza(parcel, 6, this.loggingId, false);
		zzbem.zza(parcel, 7, this.logAndroidId);
		zzbem.zza(parcel, 8, this.logSourceName, false);
		zzbem.zza(parcel, 9, this.isAnonymous);
		zzbem.zzc(parcel, 10, this.qosTier);
		zzbem.zzai(parcel, header);
	}
}
