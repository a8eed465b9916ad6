package com.common.ids.generator;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out process-wide ids, counting up from 1. Safe to call from any thread.
 */
public class IdSequence {
    public static final IdSequence instance = new IdSequence();

    private final AtomicInteger lastId = new AtomicInteger();

    public int nextId() {
        return lastId.incrementAndGet();
    }
}
