/*
 * The kinds of change a view can report, from child removal to whole-value change.
 */
package com.zalratec.android.gms.internal;

public enum ChangeType {
    CHILD_REMOVED,
    CHILD_ADDED,
    CHILD_MOVED,
    CHILD_CHANGED,
    VALUE
}
