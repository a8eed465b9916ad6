package com.zalratec.android.gms.drive;

/**
 * How a Drive change is carried out: a tag to track it by, whether the app is told when it
 * completes, and what to do on a conflict with a change made elsewhere.
 */
public class ExecutionOptions implements UploadListener {
    public static final int CONFLICT_STRATEGY_OVERWRITE_REMOTE = 0;
    public static final int CONFLICT_STRATEGY_KEEP_REMOTE = 1;
    public static final int MAX_TRACKING_TAG_STRING_LENGTH = 65536;
    private final String trackingTag;
    private final boolean notifyOnCompletion;
    private final int conflictStrategy;

    public ExecutionOptions(String trackingTag, boolean notifyOnCompletion, int conflictStrategy) {
        this.trackingTag = trackingTag;
        this.notifyOnCompletion = notifyOnCompletion;
        this.conflictStrategy = conflictStrategy;
    }

    public final String zzant() {
        return trackingTag;
    }

    public final boolean zzanu() {
        return notifyOnCompletion;
    }

    public final int zzanv() {
        return conflictStrategy;
    }

    /** A commit carries the options as its upload: the completion flag, the tag and the strategy. */
    @Override
    public final boolean isPinned() {
        return notifyOnCompletion;
    }

    @Override
    public final String getTitle() {
        return trackingTag;
    }

    @Override
    public final int getGeneration() {
        return conflictStrategy;
    }

    /** The value a reader takes when the field is absent. */
    @Override
    public final boolean isShared() {
        return true;
    }

    /** Any connected client carries these options out. */
    @Override
    public void validate(com.zalratec.android.gms.internal.DriveServiceClient client) {
    }

    public static class Builder {
        protected String zzghk;
        protected boolean zzghl;
        protected int zzghm = CONFLICT_STRATEGY_OVERWRITE_REMOTE;

        /** Throws IllegalArgumentException for an empty or too long tag. */
        public Builder setTrackingTag(String trackingTag) {
            if (trackingTag == null || trackingTag.isEmpty() || trackingTag.length() > MAX_TRACKING_TAG_STRING_LENGTH) {
                throw new IllegalArgumentException(String.format("trackingTag must not be null nor empty, and the length must be <= the maximum length (%s)", MAX_TRACKING_TAG_STRING_LENGTH));
            }
            this.zzghk = trackingTag;
            return this;
        }

        public Builder setNotifyOnCompletion(boolean notify) {
            this.zzghl = notify;
            return this;
        }

        /** Throws IllegalArgumentException for an unknown strategy. */
        public Builder setConflictStrategy(int strategy) {
            if (strategy != CONFLICT_STRATEGY_OVERWRITE_REMOTE && strategy != CONFLICT_STRATEGY_KEEP_REMOTE) {
                throw new IllegalArgumentException("Unrecognized value for conflict strategy: " + strategy);
            }
            this.zzghm = strategy;
            return this;
        }

        /** Keeping the remote version on a conflict needs a completion notice to tell the app. */
        protected final void zzanw() {
            if (zzghm == CONFLICT_STRATEGY_KEEP_REMOTE && !zzghl) {
                throw new IllegalStateException("Cannot use CONFLICT_STRATEGY_KEEP_REMOTE without requesting completion notifications");
            }
        }

        public ExecutionOptions build() {
            zzanw();
            return new ExecutionOptions(zzghk, zzghl, zzghm);
        }
    }
}
