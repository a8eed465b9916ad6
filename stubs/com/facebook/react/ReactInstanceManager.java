// Stand-in for React Native's com.facebook.react.ReactInstanceManager and its builder, under the obfuscated
// method names the app calls (i() for builder(), the builder's a/b/c setters and a() for build()).
package com.facebook.react;

import android.app.Application;

public class ReactInstanceManager extends f_2 {

    public static Builder i() {
        return new Builder();
    }

    private ReactInstanceManager() {
    }

    public static class Builder {
        private final ReactInstanceManager manager = new ReactInstanceManager();

        /** Picks the old bridge; there is one bridge here. */
        public Builder b(boolean useOldBridge) {
            return this;
        }

        /** The application the bridge context is built on. */
        public Builder a(Application application) {
            manager.application = application;
            return this;
        }

        /** The JS bundle's asset name. */
        public Builder a(String bundleAssetName) {
            manager.jsBundleFile = "assets://" + bundleAssetName;
            return this;
        }

        /** The JS main module's name. */
        public Builder c(String jsMainModuleName) {
            manager.jsMainModuleName = jsMainModuleName;
            return this;
        }

        public Builder a(ReactPackage reactPackage) {
            manager.packages.add(reactPackage);
            return this;
        }

        public Builder a(boolean useDeveloperSupport) {
            manager.useDeveloperSupport = useDeveloperSupport;
            return this;
        }

        public Builder a(LifecycleState initialLifecycleState) {
            manager.lifecycleState = initialLifecycleState;
            return this;
        }

        /** Builds the manager. */
        public ReactInstanceManager a() {
            if (manager.application == null) {
                throw new IllegalStateException("Application property has not been set with this builder");
            }
            return manager;
        }
    }
}
