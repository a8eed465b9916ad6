/*
 * Handles the result of a container load for a PendingContainerLoad. A failure schedules an
 * immediate refresh only while no container is loaded yet. A success is brought into FileListProto
 * form and passed on with the loaded data.
 */
package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.ContainerResponse;
import com.zalratec.android.gms.internal.FileListProto;
import com.zalratec.android.gms.internal.FileEntry;
import com.zalratec.android.gms.internal.MetadataProto;

final class ContainerLoadCallback implements LoadCallback {
	private PendingContainerLoad manager;

	ContainerLoadCallback(PendingContainerLoad manager) {
		this.manager = manager;
	}

	@Override
	public final void onFailure(int paramInt) {
		if (!this.manager.containerLoaded)
			this.manager.scheduleRefresh(0L);
	}

	@Override
	public final void onSuccess(Object paramObject) {
		ContainerResponse response = (ContainerResponse) paramObject;
		FileListProto fileListProto;
		// A response that already wraps a FileListProto is used as is.
		if (response.wrappedResource != null) {
			fileListProto = response.wrappedResource;
		} else {
			// wrap the bare resource so it can be handled like a full response
			MetadataProto resource = response.resource;
			fileListProto = new FileListProto();
			fileListProto.header = resource;
			fileListProto.items = FileEntry.emptyArray();
			// The wrapper has no items, and its page token is the resource's version.
			fileListProto.pageToken = resource.version;
		}
		this.manager.handleLoadedContainer(fileListProto, response.loadedData, true);
	}
}
