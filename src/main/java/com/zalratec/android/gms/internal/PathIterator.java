/*
 * Walks the segments array of a Path from its start index up to, but not including, its end index.
 */
package com.zalratec.android.gms.internal;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a path's segments from front to back.
 */
final class PathIterator implements Iterator<ChildKey> {
    private final Path path;
    private int offset;

    PathIterator(Path path) {
        this.path = path;
        // Iteration starts at path.start, not 0, so a path sharing a larger segments array yields
        // only its own part.
        this.offset = path.start;
    }

    @Override
    public boolean hasNext() {
        // end is exclusive: start 1 and end 3 give segments[1], then segments[2], then hasNext is
        // false.
        return offset < path.end;
    }

    @Override
    public ChildKey next() {
        if (!hasNext()) {
            throw new NoSuchElementException("No more elements.");
        }
        // The post-increment returns the current segment and then moves on to the next one.
        return path.segments[offset++];
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Can't remove component from immutable Path!");
    }
}
