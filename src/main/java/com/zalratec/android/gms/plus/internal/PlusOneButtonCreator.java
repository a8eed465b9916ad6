/*
 * Asks a RemoteCreator, set up with an implementation class name, for a PlusOne button view, and
 * falls back to a local PlusOneDummyView whenever that fails. One shared instance serves all
 * calls, and getRemoteCreator adapts the returned binder to IPlusOneButtonCreator.
 */
package com.zalratec.android.gms.plus.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.view.View;

import com.zalratec.android.gms.dynamic.ObjectWrapper;
import com.zalratec.android.gms.dynamic.RemoteCreator;
import com.zalratec.android.gms.plus.PlusOneDummyView;

public final class PlusOneButtonCreator extends RemoteCreator {
    private static final PlusOneButtonCreator INSTANCE = new PlusOneButtonCreator();

    private PlusOneButtonCreator() {
        super("com.zalratec.android.gms.plus.plusone.PlusOneButtonCreatorImpl");
    }

    public static View createPlusOneButton(Context context, int size, int annotation, String url, int i) {
        try {
            // A null url is turned into an exception here, so it also ends in the dummy view
            // instead of reaching the remote call.
            if (url == null) {
                throw new NullPointerException();
            }
            return (View) ObjectWrapper.unwrap(
                    ((IPlusOneButtonCreator) INSTANCE.getRemoteCreatorInstance(context))
                            .createPlusOneButton(ObjectWrapper.wrap(context),
                                    size,
                                    annotation,
                                    url,
                                    i));
        } catch (Exception e) {
            // Any exception, whether from getting the creator, the binder call or the cast to
            // View, yields a dummy view built with the requested size.
            return new PlusOneDummyView(context, size);
        }
    }

    @Override
    protected final Object getRemoteCreator(IBinder iBinder) {
        IPlusOneButtonCreator iPlusOneButtonCreator;
        if (iBinder == null) {
            iPlusOneButtonCreator = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.zalratec.android.gms.plus.internal.IPlusOneButtonCreator");
            // An object in the same process is used directly; otherwise calls go through a proxy
            // over the binder.
            if (queryLocalInterface instanceof IPlusOneButtonCreator) {
                iPlusOneButtonCreator = (IPlusOneButtonCreator) queryLocalInterface;
            } else {
                iPlusOneButtonCreator = new PlusOneButtonCreatorProxy(iBinder);
            }
        }
        return iPlusOneButtonCreator;
    }
}
