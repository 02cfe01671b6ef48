/*
 * Stand-in for the crash reporter's feature flags of its settings (firebase-crashlytics internals
 * under an obfuscated name, no artifact in the build): collect reports, collect ANRs, collect
 * build ids.
 */
package com.bumptech.glide.load.engine;

public final class j_2 {
    public final boolean collectReports;
    public final boolean collectAnrs;
    public final boolean collectBuildIds;

    public j_2(boolean collectReports, boolean collectAnrs, boolean collectBuildIds) {
        this.collectReports = collectReports;
        this.collectAnrs = collectAnrs;
        this.collectBuildIds = collectBuildIds;
    }
}
