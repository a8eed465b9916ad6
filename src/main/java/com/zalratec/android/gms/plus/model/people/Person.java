package com.zalratec.android.gms.plus.model.people;

/**
 * A person as the people service describes them.
 */
public interface Person {
}
