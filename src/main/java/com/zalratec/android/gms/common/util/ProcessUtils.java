package com.zalratec.android.gms.common.util;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * The name of the process this code runs in.
 */
public final class ProcessUtils {
    private static String processName;

    /** The process name from /proc/self/cmdline, or null where it can't be read. */
    public static synchronized String getMyProcessName() {
        if (processName == null) {
            try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
                byte[] buffer = new byte[256];
                int length = 0;
                for (int n; length < buffer.length && (n = in.read(buffer, length, buffer.length - length)) > 0; ) {
                    length += n;
                }
                int end = 0;
                while (end < length && buffer[end] != 0) {
                    end++;
                }
                processName = new String(buffer, 0, end, "UTF-8").trim();
            } catch (IOException e) {
                return null;
            }
        }
        return processName;
    }
}
