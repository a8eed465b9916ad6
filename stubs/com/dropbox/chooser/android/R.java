// Stand-in for the Dropbox Chooser library's resources (not served as a package here): its
// theme, which a merged build resolves to the app's style of the same name.
package com.dropbox.chooser.android;

public final class R {
    public static final class style {
        public static final int AppTheme = com.pdf.reader.viewer.scanner.R.style.AppTheme;
    }
}
