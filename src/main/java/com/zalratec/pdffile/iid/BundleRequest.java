/*
 * An IPC request whose reply is a Bundle. deliver takes the reply's nested "data" bundle, or
 * Bundle.EMPTY when it is absent, and stores it as the result.
 */
package com.zalratec.pdffile.iid;

import android.os.Bundle;

final class BundleRequest extends IpcRequest<Bundle> {
    BundleRequest(int id, int what, Bundle data) {
        super(id, 1, data);
    }

    @Override
    final void deliver(Bundle response) {
        Bundle data = response.getBundle("data");
        setResult(data == null ? Bundle.EMPTY : data);
    }

    @Override
    final boolean isOneWay() {
        return false;
    }
}
