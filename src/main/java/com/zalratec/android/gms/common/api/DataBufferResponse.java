/*
 * Exposes a buffer-typed result as a DataBuffer by forwarding each method to getResult(), cast to
 * AbstractDataBuffer. The bound on R requires the result to be both an AbstractDataBuffer<T> and a
 * Result, so the same object serves as the response's result and as the buffer. The response holds
 * no buffer state of its own.
 */
package com.zalratec.android.gms.common.api;

import android.os.Bundle;

import com.zalratec.android.gms.common.api.internal.Response;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.data.AbstractDataBuffer;
import com.zalratec.android.gms.common.data.DataBuffer;

import java.util.Iterator;

public class DataBufferResponse<T, R extends AbstractDataBuffer<T> & Result> extends Response<R> implements DataBuffer<T> {
    @Override
    public void close() {

        ((AbstractDataBuffer) getResult()).close();
    }

    @Override
    public T get(int position) {

        // The raw cast returns Object, so the value is cast back to T unchecked. This holds
        // because R is bounded by AbstractDataBuffer<T>.
        return (T) ((AbstractDataBuffer) getResult()).get(position);
    }

    @Override
    public int getCount() {

        return ((AbstractDataBuffer) getResult()).getCount();
    }

    @Override
    public boolean isClosed() {

        return ((AbstractDataBuffer) getResult()).isClosed();
    }

    @Override
    public Iterator<T> iterator() {

        return ((AbstractDataBuffer) getResult()).iterator();
    }

    /**
     * Forwarded to the buffer the same way as close(); any difference between the two lies in the
     * buffer's own code.
     */
    @Override
    public void release() {

        ((AbstractDataBuffer) getResult()).release();
    }

    @Override
    public Iterator<T> singleRefIterator() {

        return ((AbstractDataBuffer) getResult()).singleRefIterator();
    }

    @Override
    public final Bundle zzafy() {

        return ((AbstractDataBuffer) getResult()).zzafy();
    }
}
