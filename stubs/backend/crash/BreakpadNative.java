// Stands in for the native Breakpad library of the crash reporting helper: it keeps the dump
// folder it is given, and a test crash writes a dump there and fails.
package backend.crash;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BreakpadNative {
    private static String dumpDir;

    public static void setUpBreakpad(String dir) {
        new File(dir).mkdirs();
        dumpDir = dir;
    }

    public static void nativeCrash(int mode) {
        if (dumpDir != null) {
            File dump = new File(dumpDir, System.currentTimeMillis() + ".dmp");
            try (FileOutputStream out = new FileOutputStream(dump)) {
                out.write(("crash mode " + mode).getBytes("UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("native crash, mode " + mode);
    }
}
