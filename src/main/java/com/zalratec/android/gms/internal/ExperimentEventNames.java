/*
 * Holds five event-name strings, one each for the experiment steps set, activate, timeout, expire
 * and clear, all fixed by the constructor.
 */
package com.zalratec.android.gms.internal;

public final class ExperimentEventNames {
    /**
     * The fields are not final, but no method here reassigns them after construction, so each
     * getter returns the literal set in the constructor.
     */
    private String setEventName;
    private String activateEventName;
    private String timeoutEventName;
    private String expireEventName;
    private String clearEventName;

    public ExperimentEventNames() {
        this.setEventName = "_exp_set";
        this.activateEventName = "_exp_activate";
        this.timeoutEventName = "_exp_timeout";
        this.expireEventName = "_exp_expire";
        this.clearEventName = "_exp_clear";
    }

    public final String getSetEventName() {
        return this.setEventName;
    }

    public final String getActivateEventName() {
        return this.activateEventName;
    }

    public final String getTimeoutEventName() {
        return this.timeoutEventName;
    }

    public final String getExpireEventName() {
        return this.expireEventName;
    }

    public final String getClearEventName() {
        return this.clearEventName;
    }

}
