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
public class ChatNotifyCacheTest {

    @Test
    public void storedEntriesAreReadBackByANewCache() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ChatNotifyCache cache = new ChatNotifyCache(context);
        cache.putCachedJson("threads", "t1", new JSONObject().put("unread", 3));
        cache.storeCache();
        cache.stopAutoSave();

        ChatNotifyCache reopened = new ChatNotifyCache(context);
        assertEquals(3, reopened.getCachedJson("threads", "t1").getInt("unread"));
        assertNull(reopened.getCachedJson("threads", "missing"));
        assertNull(reopened.getCachedJson("unknown", null));
    }
}
