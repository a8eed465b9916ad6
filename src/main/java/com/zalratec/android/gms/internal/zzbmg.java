package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.internal.zzd;
import com.zalratec.android.gms.drive.MetadataChangeSet;
import com.zalratec.android.gms.drive.zzo;

/**
 * Creates a file in the folder from the metadata, contents mode, flags and create options. zzbmi
 * turns the reply into a DriveFileResult.
 */
final class zzbmg extends zzbml {
    private zzbmf zzgme;
    private int zzgmc;
    private zzo zzgmd;
    private MetadataChangeSet zzgma;
    private int zzgmb;

    zzbmg(zzbmf driveFolder, GoogleApiClient googleApiClient, MetadataChangeSet metadataChangeSet, int contentsMode, int contentsFlags, zzo createOptions) {
        super(googleApiClient);
        this.zzgme = driveFolder;
        this.zzgma = metadataChangeSet;
        this.zzgmb = contentsMode;
        this.zzgmc = contentsFlags;
        this.zzgmd = createOptions;
    }

    @Override
    protected final void zza(Api.AnyClient apiClient) throws RemoteException {
        zzd driveClient = (zzbll) apiClient;
        // Sets the client's context on the change set's zzaoa() value before that value is packed
        // into the request below. Keep this order.
        this.zzgma.getMetadataBundle().setContext(driveClient.getContext());
        ((zzbpf) driveClient.zzakc()).zza(new zzbkg(this.zzgme.getDriveId(), this.zzgma.getMetadataBundle(), this.zzgmb, this.zzgmc, this.zzgmd), new zzbmi(this));
    }
}
