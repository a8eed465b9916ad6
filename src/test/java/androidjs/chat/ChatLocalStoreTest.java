/*
 * Checks that ChatLocalStore keeps entries across instances: a value saved under a section and key
 * is read back by a new store on the same context. A missing key and an unknown section both load
 * as null.
 */
package androidjs.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChatLocalStoreTest {

    @Test
    public void storedEntriesAreReadBackByANewCache() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ChatLocalStore cache = new ChatLocalStore(context);
        cache.save("threads", "t1", new JSONObject().put("unread", 3));
        // storeCache and pause both run before the second store is created, which then reads what
        // they left.
        cache.storeCache();
        cache.pause();

        ChatLocalStore reopened = new ChatLocalStore(context);
        assertEquals(3, reopened.load("threads", "t1").getInt("unread"));
        assertNull(reopened.load("threads", "missing"));
        assertNull(reopened.load("unknown", null));
    }
}
