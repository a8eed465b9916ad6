/*
 * ExecutionOptions subclass made by ExecutionOptionsBuilder and checked for use in creating new
 * files. fromExecutionOptions copies the tracking tag and notify flag into a new builder. It
 * rejects any conflict strategy other than 0. Both constructors pass null for the account name and
 * parent folder, so their getters return null.
 */
package com.zalratec.android.gms.drive;

@Deprecated
public final class SafeExecutionOptions extends ExecutionOptions {
    
    private String accountName;
    private String parentFolder;
    
    /**
     * Only the package-private constructor calls this one, and it passes null for both strings.
     */
    private SafeExecutionOptions(final String s, final boolean b, final String accountName, final String parentFolder, final int n) {
        super(s, b, n);
        this.accountName = accountName;
        this.parentFolder = parentFolder;
    }
    
    // Account name and parent folder are not carried over
    SafeExecutionOptions(final String s, final boolean b, final String s2, final String s3, final int n, final ExecutionOptionsHelper executionOptionsHelper) {
        // s2 and s3 are dropped; only s, b and n reach the superclass.
        this(s, b, null, null, n);
    }
    
    /**
     * A null argument skips the copying and gives options built from a new builder's defaults.
     */
    public static SafeExecutionOptions fromExecutionOptions(final ExecutionOptions executionOptions) {
        final Builder builder = new ExecutionOptionsBuilder();
        if (executionOptions != null) {
            // Any non-zero conflict strategy is rejected with IllegalStateException before
            // anything is copied.
            if (executionOptions.zzanv() != 0) {
                throw new IllegalStateException("May not set a conflict strategy for new file creation.");
            }
            final String trackingTag = executionOptions.zzant();
            // The tag is copied only when it is non-null.
            if (trackingTag != null) {
                builder.setTrackingTag(trackingTag);
            }
            builder.setNotifyOnCompletion(executionOptions.zzanu());
        }
        // The cast holds because ExecutionOptionsBuilder.build always returns a
        // SafeExecutionOptions.
        return (SafeExecutionOptions)builder.build();
    }
    
    public final String getAccountName() {
        return this.accountName;
    }
    
    public final String getParentFolder() {
        return this.parentFolder;
    }
}
