/*
 * Releasable store of container data: it takes a response, delivers one through a LoadCallback,
 * clears its stores and returns resources by integer key.
 */
package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.common.api.internal.Releasable;
import com.zalratec.android.gms.internal.ContainerResponse;
import com.zalratec.android.gms.internal.ContainerResource;

abstract interface ContainerDataStore extends Releasable {

	public abstract void loadData(ContainerResponse response);

	public abstract void fetchData(LoadCallback<ContainerResponse> callback);

	public abstract void clearStores();

	public abstract ContainerResource getResource(int paramInt);

}
