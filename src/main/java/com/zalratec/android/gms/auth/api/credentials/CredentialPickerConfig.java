/*
 * Immutable display settings for the credential picker, written as a safe-parcel object. The three
 * switches go under ids 1 to 3, the prompt id under 4, and the version code under 1000.
 */
package com.zalratec.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelWriter;

/**
 * How the credential picker shows: whether it offers adding an account, shows cancel, forces the
 * dark theme, and which prompt it uses.
 */
public final class CredentialPickerConfig extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CredentialPickerConfig> CREATOR = new CredentialPickerConfigCreator();
    /**
     * Stored only to be written under id 1000, apart from the content fields.
     */
    private final int versionCode;
    private final boolean showAddAccountButton;
    private final boolean showCancelButton;
    private final boolean forNewAccount;
    /**
     * Written as a plain int; its values are not checked here.
     */
    private final int promptInternalId;

    public CredentialPickerConfig(int versionCode, boolean showAddAccountButton, boolean showCancelButton,
                                  boolean forNewAccount, int promptInternalId) {
        this.versionCode = versionCode;
        this.showAddAccountButton = showAddAccountButton;
        this.showCancelButton = showCancelButton;
        this.forNewAccount = forNewAccount;
        this.promptInternalId = promptInternalId;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Ids 1 to 3 follow the constructor order of the three switches; the reading side must use
        // the same ids.
        SafeParcelWriter.writeBoolean(parcel, 1, this.showAddAccountButton);
        SafeParcelWriter.writeBoolean(parcel, 2, this.showCancelButton);
        SafeParcelWriter.writeBoolean(parcel, 3, this.forNewAccount);
        SafeParcelWriter.writeInt(parcel, 4, this.promptInternalId);
        // Fields need not be written in id order: the version under 1000 comes last here.
        SafeParcelWriter.writeInt(parcel, 1000, this.versionCode);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
