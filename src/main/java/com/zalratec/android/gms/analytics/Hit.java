/*
 * Holds one analytics hit: at most one instance of each DataType subclass, a list of transports,
 * and session timing. HitFactory keeps a finished template and makes new hits through copy(),
 * which puts each data type into a new instance of its class. startSession stamps the start times
 * and marks the hit initialized, and dispatch hands the hit to the factory's backend.
 */
package com.zalratec.android.gms.analytics;

import android.annotation.TargetApi;
import android.os.Build;

import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.android.gms.common.util.Clock;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Hit {
    private boolean finished;
    private final HitFactory builder;
    private final Clock clock;
    /**
     * Keyed by concrete class, so each DataType subclass has at most one instance here;
     * getOrCreateDataType fills it on demand.
     */
    private final Map<Class<? extends DataType>, DataType> dataTypes;
    private long elapsedStartRealtime;
    private long maxSessionAge;
    private long overrideTime;
    private long sessionStartTime;
    private long sessionTimeout;
    private final List<Transport> transports;
    private boolean initialized;

    /**
     * Used by copy(): each data type gets a fresh instance of the same class filled by copyTo. The
     * finished and initialized flags are not carried over, so both start false.
     */
    private Hit(Hit source) {
        super();
        this.builder = source.builder;
        this.clock = source.clock;
        this.sessionStartTime = source.sessionStartTime;
        this.overrideTime = source.overrideTime;
        this.elapsedStartRealtime = source.elapsedStartRealtime;
        this.sessionTimeout = source.sessionTimeout;
        this.maxSessionAge = source.maxSessionAge;
        this.transports = new ArrayList<>(source.transports);
        this.dataTypes = new HashMap<>(source.dataTypes.size());
        for(Map.Entry<Class<? extends DataType>, DataType> entry : source.dataTypes.entrySet()) {
            DataType copy = Hit.instantiate(entry.getKey());
            entry.getValue().copyTo(copy);
            this.dataTypes.put(entry.getKey(), copy);
        }
    }

    Hit(HitFactory builder, Clock clock) {
        super();
        Preconditions.checkNotNull(builder);
        Preconditions.checkNotNull(clock);
        this.builder = builder;
        this.clock = clock;
        this.sessionTimeout = 1800000L;
        this.maxSessionAge = 3024000000L;
        this.dataTypes = new HashMap<>();
        this.transports = new ArrayList<>();
    }

    /**
     * Uses the declared no-argument constructor; each reflection failure becomes an
     * IllegalArgumentException with its own message, anything else a wrapping RuntimeException.
     */
    @TargetApi(value=19) private static <T extends DataType> T instantiate(Class<T> type) {
        try {
            return type.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        }

        catch(Exception e) {
            if(e instanceof InstantiationException) {
                throw new IllegalArgumentException("dataType doesn\'t have default constructor", e);
            }

            if(e instanceof IllegalAccessException) {
                throw new IllegalArgumentException("dataType default constructor is not accessible", e);
            }

            if(Build.VERSION.SDK_INT >= 19 && e instanceof ReflectiveOperationException) {
                throw new IllegalArgumentException("Linkage exception", e);
            }

            throw new RuntimeException(e);
        }
    }

    public final List<Transport> getTransports() {
        return this.transports;
    }

    public final <T extends DataType> T getDataType(Class<T> type) {
        // Returns null when no instance of that class was added or created; the cast holds because
        // every key maps to an instance of that exact class.
        return (T) this.dataTypes.get(type);
    }

    public final void addDataType(DataType dataType) {
        Preconditions.checkNotNull(dataType);
        Class type = dataType.getClass();
        // Only direct subclasses of DataType are accepted; a deeper subclass throws
        // IllegalArgumentException with no message.
        if(type.getSuperclass() != DataType.class) {
            throw new IllegalArgumentException();
        }

        // The argument itself is not stored; copyTo writes it into the hit's own instance of that
        // class, created if absent.
        dataType.copyTo(this.getOrCreateDataType(type));
    }

    public final <T extends DataType> T getOrCreateDataType(Class<T> type) {
        DataType dataType = this.dataTypes.get(type);
        if(dataType == null) {
            dataType = Hit.instantiate(type);
            this.dataTypes.put(type, dataType);
        }

        return (T) dataType;
    }

    public final void setOverrideTime(long overrideTime) {
        this.overrideTime = overrideTime;
    }

    public final Hit copy() {
        return new Hit(this);
    }

    public final Collection<DataType> getDataTypes() {
        return this.dataTypes.values();
    }

    public final long getSessionStartTime() {
        return this.sessionStartTime;
    }

    public final void dispatch() {
        this.builder.getBackend().dispatch(this);
    }

    public final boolean isInitialized() {
        return this.initialized;
    }

    /**
     * A nonzero overrideTime wins over the clock, so zero means unset: overrideTime 5000 gives
     * sessionStartTime 5000 whatever the clock reads.
     */
    final void startSession() {
        this.elapsedStartRealtime = this.clock.elapsedRealtime();
        if(this.overrideTime != 0L) {
            this.sessionStartTime = this.overrideTime;
        }

        else {
            this.sessionStartTime = this.clock.currentTimeMillis();
        }

        this.initialized = true;
    }

    final HitFactory getBuilder() {
        return this.builder;
    }

    final boolean isFinished() {
        return this.finished;
    }

    /**
     * Set on the factory's template; copies start unfinished because the copy constructor skips
     * this flag.
     */
    final void finish() {
        this.finished = true;
    }
}
