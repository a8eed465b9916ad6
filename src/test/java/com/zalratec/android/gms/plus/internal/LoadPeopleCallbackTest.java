/*
 * Sends transaction code 4 to LoadPeopleCallback as raw binder data, a DataHolder of people
 * followed by a next page token. It then checks the LoadPeopleResult handed to the result holder,
 * once for a success status and once for a failure status.
 */
package com.zalratec.android.gms.plus.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.common.api.internal.ApiResultHolder;
import com.zalratec.android.gms.common.data.DataHolder;
import com.zalratec.android.gms.internal.ParcelUtils;
import com.zalratec.android.gms.plus.People;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoadPeopleCallbackTest {

    /**
     * Builds the parcel as the service would send it: the interface token, then the holder, then
     * the token string, rewound before transact. Only setResult records anything; zzv is ignored.
     */
    private static People.LoadPeopleResult deliver(DataHolder people, String nextPageToken) throws Exception {
        final People.LoadPeopleResult[] result = new People.LoadPeopleResult[1];
        LoadPeopleCallback callback = new LoadPeopleCallback(new ApiResultHolder<People.LoadPeopleResult>() {
            @Override
            public void zzv(Status status) {
            }

            @Override
            public void setResult(People.LoadPeopleResult loaded) {
                result[0] = loaded;
            }
        });
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.zalratec.android.gms.plus.internal.IPlusCallbacks");
        ParcelUtils.writeParcelable(data, people);
        data.writeString(nextPageToken);
        data.setDataPosition(0);
        // transact must return true for code 4; the reply parcel is never read.
        assertTrue(callback.transact(4, data, Parcel.obtain(), 0));
        return result[0];
    }

    /**
     * One row with personId and displayName but no url value, under the given status code.
     */
    private static DataHolder onePerson(int statusCode) {
        Bundle row = new Bundle();
        row.putString("personId", "p1");
        row.putString("displayName", "Ann");
        return new DataHolder(new String[]{"personId", "displayName", "url"}, Collections.singletonList(row), statusCode, null);
    }

    @Test
    public void aLoadedPageGivesItsPeopleAndTheNextPageToken() throws Exception {
        // Status 0 counts as success, and the result keeps its one person and the token page2.
        People.LoadPeopleResult result = deliver(onePerson(0), "page2");

        assertTrue(result.getStatus().isSuccess());
        assertEquals("page2", result.getNextPageToken());
        assertEquals(1, result.getPersonBuffer().getCount());
    }

    @Test
    public void aFailedLoadDropsThePeopleButKeepsItsStatusAndToken() throws Exception {
        // With status 4, the person buffer is null, but the status code and the next page token
        // are still passed on.
        People.LoadPeopleResult result = deliver(onePerson(4), "page2");

        assertEquals(4, result.getStatus().getStatusCode());
        assertNull(result.getPersonBuffer());
        assertEquals("page2", result.getNextPageToken());
    }
}
