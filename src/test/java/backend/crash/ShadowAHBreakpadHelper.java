package backend.crash;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import util.AHBreakpadHelper;

/** Binds the crash helper's native methods to the native library's stand-in, as loading the library would. */
@Implements(AHBreakpadHelper.class)
public class ShadowAHBreakpadHelper {

    @Implementation
    protected static void nativeCrash(int mode) {
        BreakpadNative.nativeCrash(mode);
    }

    @Implementation
    protected static void setUpBreakpad(String dumpDir) {
        BreakpadNative.setUpBreakpad(dumpDir);
    }
}
