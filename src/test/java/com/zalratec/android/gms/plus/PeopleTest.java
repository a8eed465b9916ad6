/*
 * Answers the plus service's bind intent with a PlusServiceHost holding three people and connects
 * a GoogleApiClient for the host's account. It then counts the people returned by each PeopleImpl
 * load.
 */
package com.zalratec.android.gms.plus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.PendingResult;
import com.zalratec.android.gms.common.api.internal.BasePendingResult;
import com.zalratec.android.gms.internal.PeopleImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import backend.gms.HostPackage;
import backend.gms.PlusServiceHost;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PeopleTest {

    /**
     * Waits until the pending result is ready and then reads it with a zero timeout, so await does
     * not block; returns the number of people in the buffer.
     */
    private static int count(PendingResult<People.LoadPeopleResult> result) throws Exception {
        HostPackage.runUntil(((BasePendingResult<?>) result)::isReady);
        return result.await(0, TimeUnit.MILLISECONDS).getPersonBuffer().getCount();
    }

    @Test
    public void peopleLoadsAnswerFromTheServicesList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = HostPackage.install(app, "com.zalratec.android.gms.plus.service.START");
        PlusServiceHost host = new PlusServiceHost("ann@example.org");
        // p1 and p3 are added with true and p2 with false, and loadConnected below yields two
        // people.
        host.addPerson("p1", "Bob", "https://example.org/bob", true);
        host.addPerson("p2", "Cid", null, false);
        host.addPerson("p3", "Dee", null, true);
        // Robolectric hands the host's binder to the bind for this intent, so the client talks to
        // the host in the same process.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, PlusServiceHost.class), host.onBind(bind));
        // The account name matches the one the host was created with.
        GoogleApiClient client = new GoogleApiClient.Builder(app).addApi(Plus.API).setAccountName("ann@example.org").build();
        client.connect();
        People people = new PeopleImpl();

        // loadVisible with a null page token yields all three people.
        assertEquals(3, count(people.loadVisible(client, null)));
        assertEquals(2, count(people.loadConnected(client)));
        // Of the two ids requested, only p2 is held by the host, so one person comes back.
        assertEquals(1, count(people.load(client, "p2", "p9")));
    }
}
