package com.zalratec.android.gms.internal;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One log event: when it happened (wall clock, elapsed time, time zone offset), its extension
 * bytes and its client visual elements bytes; toByteArray gives the form a batch carries.
 */
public final class LogEventProto {
    public long eventTimeMillis;
    public long elapsedRealtimeMillis;
    public long timezoneOffsetSeconds;
    public byte[] extensionBytes = new byte[0];
    public byte[] clientVisualElementsBytes = new byte[0];

    public final byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeLong(this.eventTimeMillis);
            out.writeLong(this.elapsedRealtimeMillis);
            out.writeLong(this.timezoneOffsetSeconds);
            out.writeInt(this.extensionBytes.length);
            out.write(this.extensionBytes);
            out.writeInt(this.clientVisualElementsBytes.length);
            out.write(this.clientVisualElementsBytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
