/*
 * Parcelable description of who is logging and how: package name and version code, log source id
 * and name, upload account, logging id, two privacy flags and a QoS tier. Values are set once at
 * construction. equals and hashCode compare all nine fields. The fields are written as numbered
 * SafeParcel fields that PlayLoggerContextCreator reads back through the nine-argument
 * constructor.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.internal.Objects;
import com.zalratec.android.gms.common.internal.Preconditions;

import java.util.Arrays;

public final class PlayLoggerContext extends AbstractSafeParcelable {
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
	 * Assigns every field as given with no checks, so a null packageName is kept; the creator uses
	 * this form. Its string parameters run uploadAccount, loggingId, then logSourceName, unlike
	 * the other constructor, so moving a call between the two misplaces values.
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
	 * Requires a non-null packageName and derives logAndroidId from isAnonymous instead of taking
	 * it as a parameter.
	 */
	public PlayLoggerContext(String packageName, int packageVersionCode,
			int logSource, String logSourceName, String uploadAccount,
			String loggingId, boolean isAnonymous, int qosTier) {
		this.packageName = Preconditions.checkNotNull(packageName);
		this.packageVersionCode = packageVersionCode;
		this.logSource = logSource;
		this.logSourceName = logSourceName;
		this.uploadAccount = uploadAccount;
		this.loggingId = loggingId;
		// Anonymous contexts do not log the Android id: isAnonymous true gives logAndroidId false,
		// and false gives true.
		this.logAndroidId = (!isAnonymous);
		this.isAnonymous = isAnonymous;
		this.qosTier = qosTier;
	}

	/**
	 * Strings are compared with Objects.equal, so two null values compare equal.
	 */
	public final boolean equals(Object other) {
		boolean flag = true;
		if (this != other) {
			if (!(other instanceof PlayLoggerContext)) {
				flag = false;
			} else {
				PlayLoggerContext playlogginContext = (PlayLoggerContext) other;
				if ((!Objects
						.equal(this.packageName, playlogginContext.packageName))
						|| (this.packageVersionCode != playlogginContext.packageVersionCode)
						|| (this.logSource != playlogginContext.logSource)
						|| (!Objects.equal(this.logSourceName,
								playlogginContext.logSourceName))
						|| (!Objects.equal(this.uploadAccount,
								playlogginContext.uploadAccount))
						|| (!Objects.equal(this.loggingId,
								playlogginContext.loggingId))
						|| (this.logAndroidId != playlogginContext.logAndroidId)
						|| (this.isAnonymous != playlogginContext.isAnonymous)
						|| (this.qosTier != playlogginContext.qosTier))
					flag = false;
			}
		}
		return flag;
	}

	/**
	 * Hashes the same nine fields that equals compares, in a fixed order, so equal contexts always
	 * share a hash code.
	 */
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

	/**
	 * Null strings print as "null" through StringBuilder.append.
	 */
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
	 * Field ids 2 to 10 must match the cases in PlayLoggerContextCreator; logSourceName is id 8
	 * even though it follows logSource among the fields, and changing an id makes the reader store
	 * the value in the wrong field or skip it.
	 */
	public final void writeToParcel(Parcel parcel, int flags) {
		// The header is begun before the fields and finished after them so that the reader can
		// locate where this object ends.
		int header = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.writeString(parcel, 2, this.packageName, false);
		SafeParcelWriter.writeInt(parcel, 3, this.packageVersionCode);
		SafeParcelWriter.writeInt(parcel, 4, this.logSource);
		SafeParcelWriter.writeString(parcel, 5, this.uploadAccount, false);
		SafeParcelWriter.writeString(parcel, 6, this.loggingId, false);
		SafeParcelWriter.writeBoolean(parcel, 7, this.logAndroidId);
		SafeParcelWriter.writeString(parcel, 8, this.logSourceName, false);
		SafeParcelWriter.writeBoolean(parcel, 9, this.isAnonymous);
		SafeParcelWriter.writeInt(parcel, 10, this.qosTier);
		SafeParcelWriter.finishObjectHeader(parcel, header);
	}
}
