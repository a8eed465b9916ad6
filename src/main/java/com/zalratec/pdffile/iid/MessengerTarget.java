/*
 * Wraps a bound service's IBinder in the messenger type its interface descriptor names.
 * "android.os.IMessenger" gives a platform Messenger, and a match with the zzi class name gives a
 * MessengerCompat. After construction exactly one field is non-null. Any other descriptor is
 * logged and rejected with a RemoteException.
 */
package com.zalratec.pdffile.iid;

import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.zalratec.android.gms.iid.MessengerCompat;
import com.zalratec.android.gms.iid.zzi;

final class MessengerTarget {
    private static String compatDescriptor = zzi.class.getName();
    final Messenger messenger;
    final MessengerCompat messengerCompat;

    MessengerTarget(IBinder iBinder) throws RemoteException {
        String interfaceDescriptor = iBinder.getInterfaceDescriptor();
        if ("android.os.IMessenger".equals(interfaceDescriptor)) {
            this.messenger = new Messenger(iBinder);
            this.messengerCompat = null;
        } else if (compatDescriptor.equals(interfaceDescriptor)) {
            this.messengerCompat = new MessengerCompat(iBinder);
            this.messenger = null;
        } else {
            String prefix = "Invalid interface descriptor: ";
            String descriptorText = String.valueOf(interfaceDescriptor);
            Log.w("MessengerIpcClient", descriptorText.length() != 0 ? prefix.concat(descriptorText) : new String(prefix));
            throw new RemoteException();
        }
    }
}
