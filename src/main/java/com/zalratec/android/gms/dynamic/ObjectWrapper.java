package com.zalratec.android.gms.dynamic;

/**
 * Wraps a local object so it can travel as an IObjectWrapper, and unwraps it on the other side.
 */
public final class ObjectWrapper<T> extends IObjectWrapper.Stub {
    private final T mWrappedObject;

    private ObjectWrapper(T object) {
        this.mWrappedObject = object;
    }

    public static <T> IObjectWrapper wrap(T object) {
        return new ObjectWrapper<>(object);
    }

    /** Only a wrapper made in this process holds an object to give back. */
    public static <T> T unwrap(IObjectWrapper wrapper) {
        if (wrapper instanceof ObjectWrapper) {
            return ((ObjectWrapper<T>) wrapper).mWrappedObject;
        }
        throw new IllegalArgumentException("IObjectWrapper does not wrap a local object: " + wrapper);
    }
}
