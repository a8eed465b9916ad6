package com.zalratec.pdffile.c;

/**
 * Remote config settings: in developer mode every fetch goes to the service.
 */
public class f_2 {
    private final boolean developerModeEnabled;

    private f_2(a_2 builder) {
        this.developerModeEnabled = builder.developerModeEnabled;
    }

    public boolean a() {
        return developerModeEnabled;
    }

    /**
     * Builds the settings.
     */
    public static class a_2 {
        private boolean developerModeEnabled;

        public a_2 a(boolean enabled) {
            this.developerModeEnabled = enabled;
            return this;
        }

        public f_2 a() {
            return new f_2(this);
        }
    }
}
