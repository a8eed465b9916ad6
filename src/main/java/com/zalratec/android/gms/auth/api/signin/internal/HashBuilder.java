/*
 * Builds a hash code through chained adds, each multiplying the running value by 31 and adding the
 * value's part; starting from 1, addBoolean(true) gives 32.
 */
package com.zalratec.android.gms.auth.api.signin.internal;

public final class HashBuilder
{
    private static int prime = 31;
    private int hash = 1;

    public final int getHash()
    {
        return this.hash;
    }

    public final HashBuilder addBoolean(boolean value)
    {
        this.hash = (prime * this.hash + (value ? 1 : 0));
        return this;
    }

    public final HashBuilder addObject(Object object)
    {
        this.hash = (prime * this.hash + (object == null ? 0 : object.hashCode()));
        return this;
    }
}
