/*
 * Collects one log event and sends it at most once. The constructor stamps the event with the
 * logger's clock readings and the time-zone offset, and copies the logger's log source and name.
 * submit wraps the event and a context describing the logger's package into a batch. The batch
 * reaches the logger's API only when the logger's permissions allow its log source; otherwise no
 * call is made.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.PendingResults;
import com.zalratec.android.gms.common.api.internal.Status;

import java.util.ArrayList;
import java.util.TimeZone;

public final class LogEventBuilder
{
    private ClearcutLogger logger;
    private final LogEventProto logEvent;
    /**
     * Set by the first submit; any later submit on the same builder throws IllegalStateException.
     */
    private boolean built;

    private int logSource;

    private String logSourceName;
    private String uploadAccount;
    private String loggingId;

    private int qosTier;

    private ArrayList<Integer> testCodes;
    private ArrayList<String> experimentIds;

    private ArrayList<Integer> mendelPackageIds;

    private ArrayList<ProtoExtension> extensions;
    private ArrayList<byte[]> experimentTokens;
    private boolean shouldPersist;
    private final ExtensionBytesSupplier extensionSupplier;
    LogEventBuilder(ClearcutLogger clearcutLogger, byte[] extensionBytes) {
        this(clearcutLogger, extensionBytes, null);
    }
    private LogEventBuilder(ClearcutLogger clearcutLogger, byte[] extensionBytes, ExtensionBytesSupplier extensionBytesSupplier) {
        this.logger = clearcutLogger;
        this.logSource = clearcutLogger.logSource;
        this.logSourceName = clearcutLogger.logSourceName;
        this.uploadAccount = null;
        this.loggingId = null;
        this.qosTier = 0;
        this.testCodes = null;
        this.experimentIds = null;
        this.mendelPackageIds = null;
        this.extensions = null;
        this.experimentTokens = null;
        this.shouldPersist = true;
        this.logEvent = new LogEventProto();
        this.built = false;
        this.uploadAccount = null;
        this.loggingId = null;
        // Both timestamps come from the logger's clock at construction, so the event records when
        // the builder was created, not when it was submitted.
        this.logEvent.eventTimeMillis = clearcutLogger.clock.currentTimeMillis();
        this.logEvent.elapsedRealtimeMillis = clearcutLogger.clock.elapsedRealtime();
        final ClearcutConfig config = clearcutLogger.config;
        final long eventTimeMillis = this.logEvent.eventTimeMillis;
        // Offset of the default time zone at the event time, in seconds
        this.logEvent.timezoneOffsetSeconds = TimeZone.getDefault().getOffset(eventTimeMillis) / 1000;
        // A null array leaves the event's extension bytes as LogEventProto initialised them.
        if (extensionBytes != null) {
            this.logEvent.extensionBytes = extensionBytes;
        }
        this.extensionSupplier = null;
    }
    public final void submit() {
        boolean b;
        if (!this.built) {
            b = true;
        }
        else {
            b = false;
        }
        if (!b) {
            throw new IllegalStateException("do not reuse LogEventBuilder");
        }
        this.built = true;
        // The context joins the builder's source, name, account and logging id with the logger's
        // package name, version code and anonymity flag. shouldPersist stays true, since nothing
        // in this class changes it.
        final LogEventBatch batch = new LogEventBatch(new PlayLoggerContext(this.logger.packageName, this.logger.packageVersionCode, this.logSource, this.logSourceName, this.uploadAccount, this.loggingId, this.logger.isAnonymous, 0), this.logEvent, null, null, ClearcutLogger.access$3400(null), null, ClearcutLogger.access$3400(null), null, null, this.shouldPersist);
        final PlayLoggerContext playLoggerContext = batch.playLoggerContext;
        boolean b2;
        // Checks the source name and number just placed in the context, which are the builder's
        // own logSource values.
        if (this.logger.logPermissions.isAllowed(playLoggerContext.logSourceName, playLoggerContext.logSource)) {
            b2 = true;
        }
        else {
            b2 = false;
        }
        if (b2) {
            this.logger.loggerApi.submit(batch);
        }
        else {
            // A denied source gets an immediately successful result instead of a call to the API,
            // so the caller sees no error.
            PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }
    }
}
