/*
 * Parcels two parallel string lists, paths then hashes, and writeToParcel and CREATOR must keep
 * that order. wrap rebuilds a CompoundHash by splitting each path back into segments; the hash
 * list passes through as it is.
 */
package com.zalratec.pdffile.database.connection.idl;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.CompoundHash;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A compound hash as it crosses the binder: each split path as one string of '/'-joined segments,
 * and the hashes.
 */
public final class ProviderSnapshot implements Parcelable {
    public static final Parcelable.Creator<ProviderSnapshot> CREATOR = new Parcelable.Creator<ProviderSnapshot>() {
        @Override
        public ProviderSnapshot createFromParcel(Parcel parcel) {
            return new ProviderSnapshot(parcel.createStringArrayList(), parcel.createStringArrayList());
        }

        @Override
        public ProviderSnapshot[] newArray(int size) {
            return new ProviderSnapshot[size];
        }
    };

    private final List<String> paths;
    private final List<String> hashes;

    public ProviderSnapshot(List<String> paths, List<String> hashes) {
        this.paths = paths;
        this.hashes = hashes;
    }

    public static CompoundHash wrap(ProviderSnapshot snapshot) {
        List<List<String>> paths = new ArrayList<>(snapshot.paths.size());
        for (String path : snapshot.paths) {
            // An empty string stands for the root and gives an empty segment list, because
            // splitting it would yield one empty segment; otherwise "a/b" becomes [a, b].
            // Arrays.asList gives a fixed-size list.
            paths.add(path.isEmpty() ? new ArrayList<String>() : Arrays.asList(path.split("/")));
        }
        return new CompoundHash(paths, snapshot.hashes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeStringList(paths);
        parcel.writeStringList(hashes);
    }
}
