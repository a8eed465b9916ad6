/*
 * Carries one log event, already serialised to bytes, together with its logger context and
 * experiment data across a binder parcel. The second constructor fills the event's extension
 * fields from the optional suppliers, serialises the event with toByteArray and hands the bytes to
 * the first constructor, which only stores the references it is given. writeToParcel writes each
 * field under its own safe-parcel field id inside an object header, so the reading side finds the
 * fields by id rather than by position.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A log event with its logger context, as sent to the logger service: the event's bytes, test
 * codes, experiment ids and tokens, package ids and extensions.
 */
public final class LogEventBatch extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LogEventBatch> CREATOR = new LogEventBatchCreator();
    public final PlayLoggerContext playLoggerContext;
    private final byte[] logEventBytes;
    private final int[] testCodes;
    private final String[] experimentIds;
    private final int[] mendelPackages;
    private final byte[][] experimentTokens;
    private final boolean addPhenotypeExperimentTokens;
    private final ProtoExtension[] extensions;

    public LogEventBatch(PlayLoggerContext playLoggerContext, byte[] logEventBytes, int[] testCodes, String[] experimentIds,
            int[] mendelPackages, byte[][] experimentTokens, boolean addPhenotypeExperimentTokens, ProtoExtension[] extensions) {
        this.playLoggerContext = playLoggerContext;
        this.logEventBytes = logEventBytes;
        this.testCodes = testCodes;
        this.experimentIds = experimentIds;
        this.mendelPackages = mendelPackages;
        this.experimentTokens = experimentTokens;
        this.addPhenotypeExperimentTokens = addPhenotypeExperimentTokens;
        this.extensions = extensions;
    }

    /** A batch of the event itself; the extension suppliers, when given, add their bytes. */
    public LogEventBatch(PlayLoggerContext playLoggerContext, LogEventProto logEvent, ExtensionBytesSupplier extensionSupplier,
            ExtensionBytesSupplier clientVisualElementsSupplier, int[] testCodes, String[] experimentIds, int[] mendelPackages,
            byte[][] experimentTokens, ProtoExtension[] extensions, boolean addPhenotypeExperimentTokens) {
        // withSupplied must run before toByteArray, so that the supplied extension bytes are part
        // of the serialised event.
        this(playLoggerContext, withSupplied(logEvent, extensionSupplier, clientVisualElementsSupplier).toByteArray(), testCodes, experimentIds, mendelPackages,
                experimentTokens, addPhenotypeExperimentTokens, extensions);
    }

    /**
     * Changes the given event in place and returns it. A null supplier leaves that field at its
     * current bytes, which are an empty array for a fresh LogEventProto.
     */
    private static LogEventProto withSupplied(LogEventProto logEvent, ExtensionBytesSupplier extensionSupplier,
            ExtensionBytesSupplier clientVisualElementsSupplier) {
        if (extensionSupplier != null) {
            logEvent.extensionBytes = extensionSupplier.getBytes();
        }
        if (clientVisualElementsSupplier != null) {
            logEvent.clientVisualElementsBytes = clientVisualElementsSupplier.getBytes();
        }
        return logEvent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned start position is handed back to finishObjectHeader once every field has
        // been written.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Field ids start at 2 here. The false argument means a null value is left out rather than
        // written as an explicit null.
        SafeParcelWriter.writeParcelable(parcel, 2, this.playLoggerContext, flags, false);
        SafeParcelWriter.writeByteArray(parcel, 3, this.logEventBytes, false);
        SafeParcelWriter.writeIntArray(parcel, 4, this.testCodes, false);
        SafeParcelWriter.writeStringArray(parcel, 5, this.experimentIds, false);
        SafeParcelWriter.writeIntArray(parcel, 6, this.mendelPackages, false);
        SafeParcelWriter.writeByteArrayArray(parcel, 7, this.experimentTokens, false);
        // A boolean is a primitive, so this call has no null flag.
        SafeParcelWriter.writeBoolean(parcel, 8, this.addPhenotypeExperimentTokens);
        SafeParcelWriter.writeTypedArray(parcel, 9, this.extensions, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
