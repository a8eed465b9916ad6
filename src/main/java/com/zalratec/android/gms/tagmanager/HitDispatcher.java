/*
 * Contract for dispatching lists of container metadata, plus a readiness query.
 */
package com.zalratec.android.gms.tagmanager;

import java.util.List;

interface HitDispatcher {
    void dispatch(List<ContainerMetadata> list);

    boolean isReady();
}
