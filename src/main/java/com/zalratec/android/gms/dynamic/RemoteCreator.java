package com.zalratec.android.gms.dynamic;

import android.content.Context;
import android.os.IBinder;

/**
 * Makes a creator object that another module implements: the named class is loaded through the
 * context's class loader and must be a binder, which the subclass turns into its interface.
 */
public abstract class RemoteCreator<T> {
    private final String className;
    private T remoteCreator;

    protected RemoteCreator(String className) {
        this.className = className;
    }

    protected abstract T getRemoteCreator(IBinder binder);

    protected final T getRemoteCreatorInstance(Context context) throws RemoteCreatorException {
        if (this.remoteCreator == null) {
            try {
                IBinder binder = (IBinder) context.getClassLoader().loadClass(this.className).newInstance();
                this.remoteCreator = getRemoteCreator(binder);
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | ClassCastException e) {
                throw new RemoteCreatorException("Could not load creator class " + this.className, e);
            }
        }
        return this.remoteCreator;
    }

    /** The creator class could not be loaded or made. */
    public static class RemoteCreatorException extends Exception {
        public RemoteCreatorException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
