/*
 * Every read goes through mDataHolder. A null holder acts as an empty buffer that is already
 * closed. close() and release() both close the holder. The iterator walks positions from 0 and
 * makes each item through the subclass's get(int).
 */
package com.zalratec.android.gms.common.data;

import android.os.Bundle;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A DataBuffer over a DataHolder: subclasses make the item of a row.
 */
public abstract class AbstractDataBuffer<T> implements DataBuffer<T> {
    protected final DataHolder mDataHolder;

    protected AbstractDataBuffer(DataHolder dataHolder) {
        this.mDataHolder = dataHolder;
    }

    @Override
    public int getCount() {
        // The holder reports 0 once closed, so a closed buffer also counts as empty.
        return this.mDataHolder == null ? 0 : this.mDataHolder.getCount();
    }

    @Override
    public boolean isClosed() {
        return this.mDataHolder == null || this.mDataHolder.isClosed();
    }

    @Override
    public final void close() {
        release();
    }

    @Override
    public void release() {
        if (this.mDataHolder != null) {
            this.mDataHolder.close();
        }
    }

    @Override
    public Iterator<T> iterator() {
        return new Iterator<T>() {
            private int next;

            @Override
            public boolean hasNext() {
                // getCount() is read again on every call, so closing the holder partway through
                // iteration makes hasNext false.
                return this.next < getCount();
            }

            @Override
            public T next() {
                if (!hasNext()) {
                    throw new NoSuchElementException("Cannot advance the iterator beyond " + this.next);
                }
                // Returns the item at the current index, then advances. With 2 rows, the calls
                // give get(0) and then get(1), and a third call throws "Cannot advance the
                // iterator beyond 2".
                return get(this.next++);
            }
        };
    }

    /** Like iterator(); each item is made when it is reached. */
    @Override
    public Iterator<T> singleRefIterator() {
        return iterator();
    }

    @Override
    public final Bundle zzafy() {
        // Null when there is no holder, or when the holder was built without metadata.
        return this.mDataHolder == null ? null : this.mDataHolder.getMetadata();
    }
}
