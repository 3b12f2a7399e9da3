// Stand-in for Crashlytics' CrashlyticsCore, which no registry serves: only the builder the application calls.
// It reports nothing.
package com.crashlytics.android.core;

import io.fabric.sdk.android.Kit;

public class CrashlyticsCore extends Kit<Void> {

    public static class Builder {
        /**
         * isDisabled is ignored here.
         */
        public Builder disabled(boolean isDisabled) {
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore();
        }
    }
}
