package aidl.content.pm;

/**
 * Told by PackageManager when an operation on a package's data is done.
 */
oneway interface PackageDataObserver {
    void onOperationDone(String packageName, boolean succeeded);
}
