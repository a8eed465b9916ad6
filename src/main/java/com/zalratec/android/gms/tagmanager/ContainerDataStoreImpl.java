/*
 * loadData and fetchData each queue one job on a single-thread executor, so saves and reads of the
 * container file run one at a time, in the order they were called. fetchData reports through the
 * callback from that worker thread. getResource reads default resources synchronously under the
 * object's lock and caches them. After release shuts the executor down, the executor rejects any
 * later loadData or fetchData call.
 */
package com.zalratec.android.gms.tagmanager;

import android.content.Context;
import android.content.res.Resources;

import com.zalratec.android.gms.internal.ContainerResource;
import com.zalratec.android.gms.internal.ContainerResponse;
import com.zalratec.android.gms.internal.FieldMerger;
import com.zalratec.android.gms.internal.MetadataProto;
import com.zalratec.android.gms.internal.StreamUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps the last loaded copy of one container in a file of the app's own, read and written on a
 * thread of its own, and reads the default container the app ships as a raw resource.
 */
final class ContainerDataStoreImpl implements ContainerDataStore {
    private final Context context;
    private final String containerId;
    /**
     * With a single worker, a save queued before a fetch finishes writing before the fetch starts
     * reading.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Default resources keyed by raw resource id. A failed read is stored as null and is not
     * retried until clearStores empties the map.
     */
    private final Map<Integer, ContainerResource> defaults = new HashMap<Integer, ContainerResource>();

    ContainerDataStoreImpl(Context context, String containerId) {
        this.context = context;
        this.containerId = containerId;
    }

    private File getFile() {
        // Lives in the app-private google_tagmanager directory; container id ABC gives the file
        // resource_ABC.
        return new File(this.context.getDir("google_tagmanager", Context.MODE_PRIVATE), "resource_".concat(this.containerId));
    }

    @Override
    public final void loadData(final ContainerResponse response) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Opened without append, so each save replaces the whole earlier file.
                    FileOutputStream out = new FileOutputStream(getFile());
                    try {
                        out.write(FieldMerger.toByteArray(response));
                    } finally {
                        out.close();
                    }
                } catch (IOException e) {
                    DebugLog.errorWithThrowable("Error saving the container resource", e);
                    // A failed write removes the file, so a later fetch reports NOT_FOUND instead
                    // of reading a partial file.
                    getFile().delete();
                }
            }
        });
    }

    @Override
    public final void fetchData(final LoadCallback<ContainerResponse> callback) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    InputStream in = new FileInputStream(getFile());
                    try {
                        StreamUtils.copyStream(in, bytes);
                    } finally {
                        in.close();
                    }
                    // The callback runs on the executor thread, not on the thread that called
                    // fetchData.
                    callback.onSuccess(FieldMerger.mergeFrom(new ContainerResponse(), bytes.toByteArray()));
                } catch (FileNotFoundException e) {
                    DebugLog.debug("Failed to find the saved container resource.");
                    callback.onFailure(ErrorCode.NOT_FOUND);
                } catch (IOException e) {
                    DebugLog.warnWithThrowable("Failed to read the saved container resource.", e);
                    callback.onFailure(ErrorCode.IO_ERROR);
                }
            }
        });
    }

    /** Forgets the default resources read so far. */
    @Override
    public final synchronized void clearStores() {
        this.defaults.clear();
    }

    @Override
    public final synchronized ContainerResource getResource(int resourceId) {
        // containsKey is used instead of a null check on get, so a cached failure (null) is
        // returned without reading again.
        if (this.defaults.containsKey(resourceId)) {
            return this.defaults.get(resourceId);
        }
        ContainerResource resource = null;
        try {
            InputStream in = this.context.getResources().openRawResource(resourceId);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try {
                StreamUtils.copyStream(in, bytes);
            } finally {
                in.close();
            }
            resource = ContainerResource.fromProto(FieldMerger.mergeFrom(new MetadataProto(), bytes.toByteArray()));
        } catch (Resources.NotFoundException e) {
            // An unknown resource id is logged and cached as null through the put below.
            DebugLog.warn(new StringBuilder(48).append("Failed to load the default container ").append(resourceId).toString());
        } catch (IOException e) {
            DebugLog.warnWithThrowable("Error reading the default container", e);
        }
        // Stored even when null, so every later call for this id returns the same outcome.
        this.defaults.put(resourceId, resource);
        return resource;
    }

    @Override
    public final synchronized void release() {
        this.executor.shutdown();
    }
}
