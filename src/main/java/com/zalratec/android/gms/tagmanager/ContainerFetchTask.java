/*
 * Runs one network fetch of a container. The URL is built from the holder's base URL, the current
 * path, a fixed v parameter, an optional pv previous version and, in debug preview, gtm_debug=x.
 * The task opens that URL, reads the whole body and parses it as a file-list proto. Callers set
 * the callback, plus the path and previous version if needed, before run(). No network, each kind
 * of open failure, and a parse failure each map to an error code, and every path ends in exactly
 * one callback call.
 */
package com.zalratec.android.gms.tagmanager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalratec.android.gms.internal.FieldMerger;
import com.zalratec.android.gms.internal.FileListProto;
import com.zalratec.android.gms.internal.StreamException;
import com.zalratec.android.gms.internal.StreamSource;
import com.zalratec.android.gms.internal.StreamSourceFactory;
import com.zalratec.android.gms.internal.StreamUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * One network fetch of a container resource. Every outcome is reported through the callback, which
 * must be set before run().
 */
final class ContainerFetchTask implements Runnable {
    /**
     * Must be non-null when run() starts, or run() throws IllegalStateException before any network
     * work.
     */
    private LoadCallback<FileListProto> callback;
    private final StreamSourceFactory connectionFactory;
    private final String containerId;
    /**
     * Fixed at construction; setUrlPath(null) goes back to it.
     */
    private final String defaultUrlPath;
    private final Context mContext;
    /**
     * These fields are volatile so that setter calls are seen by the thread that later runs run().
     */
    private volatile BaseUrlHolder urlBuilder;
    private volatile String urlPath;
    /**
     * Null until setPreviousVersion is called; only a non-blank value reaches the URL.
     */
    private volatile String previousVersion;

    private ContainerFetchTask(Context context, String containerId, StreamSourceFactory connectionFactory, BaseUrlHolder urlBuilder) {
        this.mContext = context;
        this.connectionFactory = connectionFactory;
        this.containerId = containerId;
        this.urlBuilder = urlBuilder;
        String prefix = String.valueOf("/r?id=");
        String idText = String.valueOf(containerId);
        // String.valueOf turns a null id into "null", so a null id gives "/r?id=null". The id
        // "ABC" gives "/r?id=ABC".
        this.defaultUrlPath = idText.length() != 0 ? prefix.concat(idText) : new String(prefix);
        this.urlPath = this.defaultUrlPath;
        this.previousVersion = null;
    }

    public ContainerFetchTask(Context context, String containerId, BaseUrlHolder urlBuilder) {
        this(context, containerId, new StreamSourceFactory(), urlBuilder);
    }

    @Override
    public final void run() {
        // Checked first, so a task without a callback fails before it touches the network.
        if (this.callback == null) {
            throw new IllegalStateException("callback must be set before execute");
        }
        // With no connected network the task reports NO_NETWORK and makes no request.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.mContext.getSystemService("connectivity")).getActiveNetworkInfo();
        // A connected network gives a non-null marker; only the null test below matters.
        Object networkAvailable = (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) ? null : 1;
        if (networkAvailable == null) {
            DebugLog.verbose("...no network connectivity");
            this.callback.onFailure(ErrorCode.NO_NETWORK);
            return;
        }
        DebugLog.verbose("Start loading resource from network ...");
        // Read at run time, so a base URL set on the holder before run() is the one used.
        String baseUrl = this.urlBuilder.getBaseUrl();
        String path = this.urlPath;
        // The path already holds the "?" query start, so the base URL must not add one. Every URL
        // gets the same fixed v parameter.
        StringBuilder stringBuilder = new StringBuilder(((String.valueOf(baseUrl).length() + String.valueOf(path).length()) + String.valueOf("&v=a65833898").length()));
        // Base B with path /r?id=ABC gives B/r?id=ABC&v=a65833898.
        stringBuilder.append(baseUrl).append(path).append("&v=a65833898");
        String url = stringBuilder.toString();
        // A previous version is sent as pv only when it is non-null and not blank.
        if (!(this.previousVersion == null || this.previousVersion.trim().equals(""))) {
            String urlText = String.valueOf(url);
            String version = String.valueOf(this.previousVersion);
            int length = ((String.valueOf(urlText).length() + String.valueOf("&pv=").length()) + String.valueOf(version).length());
            stringBuilder = new StringBuilder(length);
            // For example, previous version 7 makes the URL end in &v=a65833898&pv=7.
            stringBuilder.append(urlText).append("&pv=").append(version);
            url = stringBuilder.toString();
        }
        // CONTAINER_DEBUG preview mode also adds gtm_debug=x to the request.
        if (ContainerMode.getInstance().getPreviewMode().equals(ContainerMode.PreviewMode.CONTAINER_DEBUG)) {
            String urlText = String.valueOf(url);
            String debugParam = String.valueOf("&gtm_debug=x");
            // Added last, so a debug fetch with previous version 7 ends in &pv=7&gtm_debug=x.
            url = debugParam.length() != 0 ? urlText.concat(debugParam) : new String(urlText);
        }
        // Created before the try, so the finally block always has a source to close.
        StreamSource connection = StreamSourceFactory.create();
        // The finally block closes the connection on every path, including the early returns.
        try {
            InputStream inputStream = null;
            try {
                inputStream = connection.openStream(url);
            } catch (FileNotFoundException e) {
                String id = this.containerId;
                // 79 is the length of the fixed text pieces, 41 + 26 + 12, so the builder is sized
                // up front.
                StringBuilder notFoundMessage = new StringBuilder(((String.valueOf(url).length() + 79) + String.valueOf(id).length()));
                notFoundMessage.append("No data is retrieved from the given url: ").append(url).append(". Make sure container_id: ").append(id).append(" is correct.");
                DebugLog.error(notFoundMessage.toString());
                this.callback.onFailure(ErrorCode.NOT_FOUND);
                return;
            } catch (StreamException e) {
                String urlText = String.valueOf(url);
                DebugLog.error(urlText.length() != 0 ? "Error when loading resource for url: ".concat(urlText) : new String("Error when loading resource for url: "));
                // Failures the stream source reports as StreamException map to LOAD_FAILED, not
                // IO_ERROR.
                this.callback.onFailure(ErrorCode.LOAD_FAILED);
                return;
            } catch (IOException e) {
                String message = e.getMessage();
                // 40 covers the 39-character prefix plus the single space before the message.
                StringBuilder ioMessage = new StringBuilder(((String.valueOf(url).length() + 40) + String.valueOf(message).length()));
                ioMessage.append("Error when loading resources from url: ").append(url).append(" ").append(message);
                DebugLog.errorWithThrowable(ioMessage.toString(), e);
                this.callback.onFailure(ErrorCode.IO_ERROR);
                return;
            }
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // The whole body is buffered in memory before parsing.
                StreamUtils.copyStream(inputStream, byteArrayOutputStream);
                FileListProto resource = FieldMerger.mergeFrom(new FileListProto(), byteArrayOutputStream.toByteArray());
                String resourceText = String.valueOf(resource);
                DebugLog.verbose(new StringBuilder(String.valueOf(resourceText).length() + 43).append("Successfully loaded supplemented resource: ").append(resourceText).toString());
                // A response with no header and no items means the container has not changed. It
                // is still handed to onSuccess.
                if (resource.header == null && resource.items.length == 0) {
                    String idText = String.valueOf(this.containerId);
                    DebugLog.verbose(idText.length() != 0 ? "No change for container: ".concat(idText) : new String("No change for container: "));
                }
                // Reached only when the body parsed; each failure above has already reported once
                // and returned.
                this.callback.onSuccess(resource);
            } catch (IOException e) {
                String message = String.valueOf(e.getMessage());
                // 51 is the 50-character prefix plus the space before the message.
                DebugLog.errorWithThrowable(new StringBuilder((String.valueOf(url).length() + 51) + message.length()).append("Error when parsing downloaded resources from url: ").append(url).append(" ").append(message).toString(), e);
                // A body that fails to read or parse is reported as NOT_FOUND, not IO_ERROR.
                this.callback.onFailure(ErrorCode.NOT_FOUND);
                return;
            }
        } finally {
            connection.close();
        }
        // Logged only after success, because every failure path returns early.
        DebugLog.verbose("Load resource from network finished.");
    }

    final void setCallback(LoadCallback<FileListProto> callback) {
        this.callback = callback;
    }

    /**
     * Passing null restores the default "/r?id=" path.
     */
    final void setUrlPath(String path) {
        if (path == null) {
            this.urlPath = this.defaultUrlPath;
            return;
        }
        String pathText = String.valueOf(path);
        DebugLog.info(pathText.length() != 0 ? "Setting CTFE URL path: ".concat(pathText) : new String("Setting CTFE URL path: "));
        // A non-null path is used exactly as given; an empty string is not replaced by the
        // default.
        this.urlPath = path;
    }

    final void setPreviousVersion(String previousVersion) {
        String versionText = String.valueOf(previousVersion);
        DebugLog.info(versionText.length() != 0 ? "Setting previous container version: ".concat(versionText) : new String("Setting previous container version: "));
        // A null or blank version is stored, but run() later leaves it out of the URL.
        this.previousVersion = previousVersion;
    }
}
