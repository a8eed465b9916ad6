package com.zalratec.android.gms.common.data;

import android.os.Bundle;

import com.zalratec.android.gms.common.api.internal.Releasable;

import java.io.Closeable;
import java.util.Iterator;

/**
 * Items read out of a DataHolder, one per row.
 */
public interface DataBuffer<T> extends Releasable, Iterable<T>, Closeable {

    T get(int position);

    int getCount();

    boolean isClosed();

    @Override
    void close();

    @Override
    void release();

    Iterator<T> singleRefIterator();

    /** The holder's metadata. */
    Bundle zzafy();
}
