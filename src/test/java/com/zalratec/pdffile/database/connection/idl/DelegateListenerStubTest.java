/*
 * Sends a range-merge call across a binder and checks what arrives on the other side. A
 * PersistentConnectionDelegateProxy wraps the stub's binder, so onRangeMerge on the proxy reaches
 * the three-argument zza of the ConnectionDelegate. The test checks that each ListenSpec is paired
 * with the data element at the same index, and that a tag of -1 arrives as null.
 */
package com.zalratec.pdffile.database.connection.idl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zalratec.android.gms.dynamic.ObjectWrapper;
import com.zalratec.android.gms.internal.ConnectionDelegate;
import com.zalratec.android.gms.internal.RangeMerge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DelegateListenerStubTest {

    @Test
    public void rangeMergeCrossesTheBinderPairedByIndexAndMinusOneTagIsNone() throws Exception {
        // The array holds the path, the merges and the tag that the callback captures. If the
        // callback is never called, the slots stay null and the assertions fail.
        final Object[] got = new Object[3];
        // Only the range-merge overload records anything; every other callback is left empty.
        DelegateListenerStub stub = new DelegateListenerStub(new ConnectionDelegate() {
            @Override
            public void zza(List<String> path, Object data, boolean merge, Long tag) {
            }

            @Override
            public void zza(List<String> path, List<RangeMerge> merges, Long tag) {
                got[0] = path;
                got[1] = merges;
                got[2] = tag;
            }

            @Override
            public void zzbsl() {
            }

            @Override
            public void zzci(boolean online) {
            }

            @Override
            public void zzah(Map<String, Object> info) {
            }

            @Override
            public void onDisconnect() {
            }
        });
        PersistentConnectionDelegate delegate = new PersistentConnectionDelegateProxy(stub.asBinder());

        List<ListenSpec> specs = Arrays.asList(new ListenSpec(Arrays.asList("a"), Arrays.asList("c")), new ListenSpec(Arrays.asList("d"), Arrays.asList("f")));
        // There are two specs and two data elements, so the second spec, (["d"], ["f"]), pairs
        // with "second".
        delegate.onRangeMerge(Arrays.asList("chats", "1"), specs, ObjectWrapper.wrap(Arrays.asList("first", "second")), -1);

        assertEquals(Arrays.asList("chats", "1"), got[0]);
        List<RangeMerge> merges = (List<RangeMerge>) got[1];
        assertEquals(2, merges.size());
        assertEquals(Arrays.asList("d"), merges.get(1).zzbtb());
        assertEquals(Arrays.asList("f"), merges.get(1).zzbtc());
        assertEquals("second", merges.get(1).zzbtd());
        // The -1 sent as the tag is expected to arrive as null.
        assertNull(got[2]);
    }
}
