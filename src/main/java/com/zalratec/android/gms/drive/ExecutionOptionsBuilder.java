/*
 * Builder that always produces SafeExecutionOptions and refuses any conflict strategy.
 */
package com.zalratec.android.gms.drive;

public final class ExecutionOptionsBuilder extends ExecutionOptions.Builder
{
    @Override
    public final ExecutionOptions build() {
        // Called before the options are built.
        zzanw();
        // The tracking tag, notify flag and third value come from the superclass fields. Account
        // name and parent folder are passed as null.
        return new SafeExecutionOptions(zzghk, zzghl, null, null, zzghm, (ExecutionOptionsHelper) null);
    }
    
    @Override
    public final ExecutionOptions.Builder setConflictStrategy(final int n) {
        // Any conflict strategy value fails with UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final ExecutionOptions.Builder setNotifyOnCompletion(final boolean b) {
        // Returns this builder so calls can be chained.
        super.setNotifyOnCompletion(b);
        return this;
    }
    
    @Override
    public final ExecutionOptions.Builder setTrackingTag(final String s) {
        super.setTrackingTag(s);
        return this;
    }
}
