/*
 * Stand-in for Play Core's split install: there is no Play Store here, so no dynamic feature module
 * is installed and an install request ends with nothing installed. Modules whose code is in the app are found by their
 * callers on their own (AbsBaseModuleManager falls back to loading the bridge class).
 */
package com.google.android.play.core.splitinstall;

import android.content.Context;

import com.google.android.play.core.tasks.Task;

import java.util.Collections;
import java.util.Set;

public class SplitInstallManagerFactory {

    public static SplitInstallManager create(Context context) {
        return new SplitInstallManager() {
            @Override
            public Set<String> getInstalledModules() {
                return Collections.emptySet();
            }

            @Override
            public Task<Integer> startInstall(SplitInstallRequest request) {
                return new Task<>();
            }
        };
    }
}
