/*
 * Runs the tag manager against a local ContainerServer stub, whose base URL goes in through the
 * tagmanager.base_url system property, and checks how a container is loaded, refreshed and saved
 * to disk. `done` runs the loopers until a pending result is ready, then takes its value. The
 * first test serves one version of a container with a single constant macro, loads it, refreshes
 * it, waits for the saved file, and loads it again with the server stopped. The second test loads
 * an id that has no container and checks that refreshing leaves the holder failed.
 */
package com.zalratec.android.gms.tagmanager;

import static backend.gms.HostPackage.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.zalratec.android.gms.common.api.internal.PendingResult;
import com.zalratec.android.gms.common.api.internal.BasePendingResult;
import com.zalratec.android.gms.internal.ContainerResponse;
import com.zalratec.android.gms.internal.FieldMerger;
import com.zalratec.android.gms.internal.FileListProto;
import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ItemEntry;
import com.zalratec.android.gms.internal.MetadataProto;
import com.zalratec.android.gms.internal.ParamKey;
import com.zalratec.stubs.ContainerServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContainerFetchTest {

    /**
     * Waiting for isReady first means await with a zero timeout returns the result at once instead
     * of timing out.
     */
    private static ContainerHolder done(PendingResult<ContainerHolder> result) throws Exception {
        runUntil(((BasePendingResult<?>) result)::isReady);
        return result.await(0, TimeUnit.MILLISECONDS);
    }

    @Test
    public void loadsTheServedContainerKeepsItWhenUnchangedAndSavesIt() throws Exception {
        Map<String, Object> greeting = new HashMap<>();
        greeting.put(ParamKey.FUNCTION.toString(), ValueConverter.createFunctionIdValue(FunctionType.CONSTANT.toString()));
        greeting.put(ParamKey.INSTANCE_NAME.toString(), "greeting");
        greeting.put(ParamKey.VALUE.toString(), "hi");
        // The page token and the header version are set to the same "3" that the server registers
        // the container under.
        FileListProto served = new FileListProto();
        served.header = new MetadataProto();
        served.header.macros = new ItemEntry[]{ValueConverter.toValue(greeting)};
        served.header.version = "3";
        served.pageToken = "3";
        ContainerServer server = ContainerServer.start();
        server.putContainer("GTM-NET", "3", FieldMerger.toByteArray(served));
        // The property is set before the TagManager is created and is cleared in finally, so later
        // tests never see the stub's URL.
        System.setProperty("tagmanager.base_url", server.getBaseUrl());
        try {
            Application app = RuntimeEnvironment.getApplication();
            TagManager tagManager = new TagManager(app, new ContainerLoaderFactory(), new DataLayer());
            ContainerHolder holder = done(tagManager.loadContainerPreferNonDefault("GTM-NET", 0));
            Container first = holder.getContainer();
            assertEquals("hi", first.getString("greeting"));

            // Sleeping 5 ms lets the refreshed container's getLastRefreshTime be strictly greater
            // than the first one at millisecond resolution.
            Thread.sleep(5);
            holder.refresh();
            // The refresh finishes asynchronously. The holder is expected to swap in a new
            // Container object even though the served content is unchanged, and it still yields
            // "hi".
            runUntil(() -> holder.getContainer() != first);
            assertTrue(holder.getContainer().getLastRefreshTime() > first.getLastRefreshTime());
            assertEquals("hi", holder.getContainer().getString("greeting"));

            // The wait parses the saved file and compares its loadedData with the current
            // container's refresh time. It passes only once the refreshed copy has been written,
            // not merely the first one.
            File saved = new File(app.getDir("google_tagmanager", Context.MODE_PRIVATE), "resource_GTM-NET");
            runUntil(() -> saved.length() > 0 && FieldMerger.mergeFrom(new ContainerResponse(), Files.readAllBytes(saved.toPath())).loadedData
                    == holder.getContainer().getLastRefreshTime());
            // With the server stopped, the last load can only succeed from what was saved on disk.
            server.stop();
            assertEquals("hi", done(tagManager.loadContainerPreferNonDefault("GTM-NET", 0)).getContainer().getString("greeting"));
        } finally {
            System.clearProperty("tagmanager.base_url");
            server.stop();
        }
    }

    @Test
    public void refreshingTheHolderOfAFailedLoadLeavesItFailed() throws Exception {
        TagManager tagManager = new TagManager(RuntimeEnvironment.getApplication(), new ContainerLoaderFactory(), new DataLayer());
        // The default-only load of an id with no resource is expected to finish with status code
        // 10.
        ContainerHolder holder = done(tagManager.loadContainerDefaultOnly("GTM-NONE", 0));
        assertEquals(10, holder.getStatus().getStatusCode());

        // Refreshing a holder whose load failed is expected to leave it without a container.
        holder.refresh();

        assertNull(holder.getContainer());
    }
}
