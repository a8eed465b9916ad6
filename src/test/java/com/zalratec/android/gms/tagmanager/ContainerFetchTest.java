package com.zalratec.android.gms.tagmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.zalratec.android.gms.internal.ContainerResource;
import com.zalratec.android.gms.internal.FieldMerger;
import com.zalratec.android.gms.internal.FileListProto;
import com.zalratec.android.gms.internal.ItemEntry;
import com.zalratec.android.gms.internal.MetadataProto;
import com.zalratec.android.gms.internal.ParamKey;
import com.zalratec.stubs.ContainerServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContainerFetchTest {

    private FileListProto fetched;

    private FileListProto fetch(Application app, String previousVersion) {
        fetched = null;
        ResourceLoadTask2 task = new ResourceLoadTask2(app, "GTM-NET", new BaseUrlHolder());
        task.setCallback(new Callback2<FileListProto>() {
            @Override
            public void onFailure(int code) {
                throw new AssertionError("fetch failed: " + code);
            }

            @Override
            public void onSuccess(FileListProto served) {
                fetched = served;
            }
        });
        task.setPreviousVersion(previousVersion);
        task.run();
        return fetched;
    }

    @Test
    public void fetchesTheServedContainerAndNothingWhenItIsCurrent() throws Exception {
        Map<String, Object> greeting = new HashMap<>();
        greeting.put(ParamKey.FUNCTION.toString(), "constant");
        greeting.put(ParamKey.INSTANCE_NAME.toString(), "greeting");
        greeting.put(ParamKey.VALUE.toString(), "hi");
        FileListProto served = new FileListProto();
        served.header = new MetadataProto();
        served.header.macros = new ItemEntry[]{ValueConverter.toValue(greeting)};
        served.header.version = "3";
        served.pageToken = "3";
        ContainerServer server = ContainerServer.start();
        server.putContainer("GTM-NET", "3", FieldMerger.toByteArray(served));
        System.setProperty("tagmanager.base_url", server.getBaseUrl());
        try {
            Application app = RuntimeEnvironment.getApplication();
            FileListProto first = fetch(app, null);
            ContainerResource resource = ContainerResource.fromProto(first.header);
            assertEquals("3", resource.getVersion());
            assertEquals("hi", ValueConverter.getString(resource.getMacros().get("greeting").get(0).getProperties().get(ParamKey.VALUE.toString())));

            assertNull(fetch(app, "3").header);
        } finally {
            System.clearProperty("tagmanager.base_url");
            server.stop();
        }
    }
}
