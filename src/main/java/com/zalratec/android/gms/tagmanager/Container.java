package com.zalratec.android.gms.tagmanager;

import android.content.Context;

import com.zalratec.android.gms.internal.ContainerResource;
import com.zalratec.android.gms.internal.ContainerRule;
import com.zalratec.android.gms.internal.ExperimentRule;
import com.zalratec.android.gms.internal.FileListProto;
import com.zalratec.android.gms.internal.MetadataProto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * One loaded container: its macros read as values, its tags fired for data-layer events. A
 * container refreshed at time 0 is the default one the app ships.
 */
public class Container {
    private final String containerId;
    private final long lastRefreshTime;
    private final String version;
    private final ContainerRuntime evaluator;

    Container(Context context, DataLayer dataLayer, String containerId, long lastRefreshTime, ContainerResource resource) {
        this.containerId = containerId;
        this.lastRefreshTime = lastRefreshTime;
        this.version = resource.getVersion();
        this.evaluator = new ContainerRuntime(context, resource, dataLayer, null, null, new ResolverImpl());
    }

    Container(Context context, DataLayer dataLayer, String containerId, long lastRefreshTime, FileListProto served) {
        this(context, dataLayer, containerId, lastRefreshTime, toResource(served.header));
        this.evaluator.applySupplemental(Arrays.asList(served.items));
    }

    private static ContainerResource toResource(MetadataProto proto) {
        if (proto == null) {
            return new ContainerResource(new ArrayList<ContainerRule>(), new HashMap<String, List<ExperimentRule>>(), null);
        }
        return ContainerResource.fromProto(proto);
    }

    public String getContainerId() {
        return this.containerId;
    }

    final String getVersion() {
        return this.version;
    }

    public long getLastRefreshTime() {
        return this.lastRefreshTime;
    }

    public boolean isDefault() {
        return this.lastRefreshTime == 0L;
    }

    /** The value of the macro named key, as a string; "" when it can't be evaluated. */
    public String getString(String key) {
        return ValueConverter.getString(this.evaluator.evaluateMacro(key).getObject());
    }

    /** Fires the tags whose rules match the event. */
    final void evaluateTags(String event) {
        this.evaluator.evaluateContainer(event);
    }
}
