package aidl.content.pm;

import android.content.pm.PackageStats;

/**
 * Told by PackageManager the sizes of a package.
 */
oneway interface PackageStatsObserver {
    void onPackageStats(in PackageStats pStats, boolean succeeded);
}
