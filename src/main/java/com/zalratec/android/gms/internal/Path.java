/*
 * Database location held as a sequence of ChildKey segments, stored as the window [start, end) of
 * an array. popFront and popBack return views that share the array, while child, concat and the
 * public constructors build new arrays. Equality, hashing, ordering and both string forms read
 * only the window, so a view and a freshly built path with the same segments compare and hash
 * alike.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.pdffile.database.DatabaseException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class Path implements Comparable, Iterable<ChildKey>
{
    /**
     * Backing array, possibly shared with other views; only indices from start (inclusive) to end
     * (exclusive) belong to this path.
     */
    final ChildKey[] segments;
    private static final Path EMPTY = new Path("");
    final int start;
    final int end;

    /**
     * Makes one segment per list element, in order; unlike the string constructor, it does not
     * skip empty strings.
     */
    public Path(List<String> paramList)
    {
        this.segments = new ChildKey[paramList.size()];
        int i = 0;
        for (String str : paramList)
        {
            this.segments[i] = ChildKey.fromString(str);
            i++;
        }
        this.start = 0;
        this.end = paramList.size();
    }

    /**
     * Splits on '/' and keeps only non-empty pieces, so leading, trailing and doubled slashes
     * vanish: "/a//b/" gives segments a and b. The first pass counts the pieces to size the array
     * exactly, and the second fills it.
     */
    public Path(String paramString)
    {
        String[] arrayOfString = paramString.split("/");
        int j = 0;
        int k = 0;
        int m = j;
        int n;
        // count the non-empty segments
        while (k < arrayOfString.length)
        {
            n = m + 1;
            if (arrayOfString[k].length() > 0) {
                m = n;
            }
            k++;
        }
        this.segments = new ChildKey[m];
        m = 0;
        k = j;
        for (j = m; j < arrayOfString.length; j++) {
            if (arrayOfString[j].length() > 0)
            {
                n = k + 1;
                this.segments[k] = ChildKey.fromString(arrayOfString[j]);
                k = n;
            }
        }
        this.start = 0;
        this.end = this.segments.length;
    }

    /**
     * Copies the arguments, so later changes to the caller's array do not reach this path.
     */
    public Path(ChildKey... paramVarArgs)
    {
        this.segments = Arrays.copyOf(paramVarArgs, paramVarArgs.length);
        this.start = 0;
        this.end = paramVarArgs.length;
    }

    private Path(ChildKey[] paramArrayOfChildKey, int paramInt1, int paramInt2)
    {
        this.segments = paramArrayOfChildKey;
        this.start = paramInt1;
        this.end = paramInt2;
    }

    /**
     * Strips parentPath's segments off the front of childPath one by one through recursion; when
     * parentPath runs out, what remains of childPath is returned. Parent /a with child /a/b/c
     * gives /b/c, while parent /x with child /a/b throws DatabaseException.
     */
    public static Path relativeTo(Path parentPath, Path childPath)
    {
        ChildKey localChildKey1 = parentPath.getFront();
        ChildKey localChildKey2 = childPath.getFront();
        if (localChildKey1 == null) {
            return childPath;
        }
        if (localChildKey1.equals(localChildKey2)) {
            return relativeTo(parentPath.popFront(), childPath.popFront());
        }
        throw new DatabaseException("INTERNAL ERROR: " + childPath + " is not contained in " + parentPath);
    }

    public static Path getEmptyPath()
    {
        return EMPTY;
    }

    @Override
    public int compareTo(Object path)
    {
        return compareSegments((Path) path);
    }

    @Override
    public boolean equals(Object paramObject)
    {
        if (!(paramObject instanceof Path)) {
            return false;
        }
        if (this == paramObject) {
            return true;
        }
        Path localzzMw = (Path)paramObject;
        // Checking the sizes first lets the loop assume both windows have the same length; the two
        // offsets are walked separately because views can start at different indices.
        if (size() != localzzMw.size()) {
            return false;
        }
        int i = this.start;
        int j = localzzMw.start;
        while ((i < this.end) && (j < localzzMw.end))
        {
            if (!this.segments[i].equals(localzzMw.segments[j])) {
                return false;
            }
            i++;
            j++;
        }
        return true;
    }

    /**
     * Polynomial hash with multiplier 37 over the window's segments only, which keeps it
     * consistent with equals; the empty path hashes to 0.
     */
    @Override
    public int hashCode()
    {
        int j = 0;
        for (int i = this.start; i < this.end; i++) {
            j = j * 37 + this.segments[i].hashCode();
        }
        return j;
    }

    public boolean isEmpty()
    {
        return this.start >= this.end;
    }

    @Override
    public Iterator<ChildKey> iterator()
    {
        return new PathIterator(this);
    }

    public int size()
    {
        return this.end - this.start;
    }

    /**
     * Every segment gets a leading slash, so segments a and b give /a/b, and the empty path gives
     * /.
     */
    @Override
    public String toString()
    {
        if (isEmpty()) {
            return "/";
        }
        StringBuilder localStringBuilder = new StringBuilder();
        for (int j = this.start; j < this.end; j++)
        {
            localStringBuilder.append("/");
            localStringBuilder.append(this.segments[j].asString());
        }
        return localStringBuilder.toString();
    }

    /**
     * Copies the window into a new array one slot longer and puts the key last, leaving this path
     * unchanged: /a with child b gives /a/b.
     */
    public Path child(ChildKey paramChildKey)
    {
        int i = size();
        ChildKey[] arrayOfChildKey = new ChildKey[i + 1];
        System.arraycopy(this.segments, this.start, arrayOfChildKey, 0, i);
        arrayOfChildKey[i] = paramChildKey;
        return new Path(arrayOfChildKey, 0, i + 1);
    }

    /**
     * Slashes go only between segments, so segments a and b give a/b, and the empty path still
     * gives /.
     */
    public String toDisplayString()
    {
        if (isEmpty()) {
            return "/";
        }
        StringBuilder localStringBuilder = new StringBuilder();
        for (int j = this.start; j < this.end; j++)
        {
            if (j > this.start) {
                localStringBuilder.append("/");
            }
            localStringBuilder.append(this.segments[j].asString());
        }
        return localStringBuilder.toString();
    }

    public List<String> toList()
    {
        List<String> localArrayList = new ArrayList<>(size());
        Iterator<ChildKey> localIterator = iterator();
        while (localIterator.hasNext()) {
            localArrayList.add(localIterator.next().asString());
        }
        return localArrayList;
    }

    /**
     * Returns null for the empty path instead of throwing; relativeTo relies on this null to end
     * its recursion.
     */
    public ChildKey getFront()
    {
        if (isEmpty()) {
            return null;
        }
        return this.segments[this.start];
    }

    /**
     * Moves start forward by one over the same array; on the empty path it returns another empty
     * view rather than null, unlike popBack.
     */
    public Path popFront()
    {
        int i = this.start;
        if (!isEmpty()) {
            i++;
        }
        return new Path(this.segments, i, this.end);
    }

    public ChildKey getBack()
    {
        if (!isEmpty()) {
            return this.segments[(this.end - 1)];
        }
        return null;
    }

    /**
     * Returns null for the empty path, so callers must check the result before using it.
     */
    public Path popBack()
    {
        if (isEmpty()) {
            return null;
        }
        return new Path(this.segments, this.start, this.end - 1);
    }

    /**
     * Builds a new array holding this path's segments followed by the argument's: /a concat /b/c
     * gives /a/b/c, and either side may be empty.
     */
    public Path concat(Path paramPath)
    {
        int i = size() + paramPath.size();
        ChildKey[] arrayOfChildKey = new ChildKey[i];
        System.arraycopy(this.segments, this.start, arrayOfChildKey, 0, size());
        System.arraycopy(paramPath.segments, paramPath.start, arrayOfChildKey, size(), paramPath.size());
        return new Path(arrayOfChildKey, 0, i);
    }

    /**
     * Returns true when this path is a prefix of the argument: /a.startsWith(/a/b) is true and
     * /a/b.startsWith(/a) is false. The empty path is a prefix of every path, and equal paths give
     * true.
     */
    public boolean startsWith(Path paramPath)
    {
        if (size() <= paramPath.size())
        {
            int i = this.start;
            int j = paramPath.start;
            while (i < this.end)
            {
                if (!this.segments[i].equals(paramPath.segments[j])) {
                    return false;
                }
                i++;
                j++;
            }
            return true;
        }
        return false;
    }

    /**
     * Compares segment by segment with ChildKey.compareTo; if one path runs out first it sorts
     * first, so /a is less than /a/b, and equal windows give 0.
     */
    public int compareSegments(Path paramPath)
    {
        int i = this.start;
        int j = paramPath.start;
        while ((i < this.end) && (j < paramPath.end))
        {
            int k = this.segments[i].compareTo(paramPath.segments[j]);
            if (k != 0) {
                return k;
            }
            i++;
            j++;
        }
        if ((i == this.end) && (j == paramPath.end)) {
            return 0;
        }
        if (i == this.end) {
            return -1;
        }
        return 1;
    }
}
