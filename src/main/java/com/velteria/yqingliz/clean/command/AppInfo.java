package com.velteria.yqingliz.clean.command;

import android.app.ActivityManager;
import android.content.Context;

import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.velteria.yqingliz.cache.Clock;
import com.velteria.yqingliz.cache.CleanManager;

/**
 * A running app as ProcessCleaner finds it: its package, label and memory in bytes.
 */
public final class AppInfo {

    public String packageName;

    public String appName;

    public long memory;

    /**
     * Reads an ActivityManager.RunningAppProcessInfo, an ActivityManager.RunningServiceInfo or an
     * AndroidAppProcess; any other object gives an AppInfo with no package.
     */
    public static AppInfo of(Context context, Object process) {
        // An unrecognised object leaves the package null and pid 0, and the label and memory are
        // still looked up with those values.
        AppInfo info = new AppInfo();
        int pid = 0;
        if(process instanceof ActivityManager.RunningAppProcessInfo) {
            ActivityManager.RunningAppProcessInfo processInfo = (ActivityManager.RunningAppProcessInfo) process;
            // The process name can carry a ":suffix", so the first package running in it is used.
            info.packageName = (processInfo.pkgList != null && processInfo.pkgList.length > 0) ? processInfo.pkgList[0] : processInfo.processName;
            pid = processInfo.pid;
        } else if(process instanceof ActivityManager.RunningServiceInfo) {
            ActivityManager.RunningServiceInfo serviceInfo = (ActivityManager.RunningServiceInfo) process;
            // A service's package comes from its component name.
            info.packageName = serviceInfo.service.getPackageName();
            pid = serviceInfo.pid;
        } else if(process instanceof AndroidAppProcess) {
            AndroidAppProcess appProcess = (AndroidAppProcess) process;
            info.packageName = appProcess.getPackageName();
            pid = appProcess.pid;
        }
        // The label is resolved from the package chosen above, which can be null.
        info.appName = CleanManager.getAppLabel(context, CleanManager.getAppInfo(context, info.packageName));
        // PSS is read by pid, so processes sharing a package are measured one by one.
        info.memory = Clock.getProcessPss(context, pid);
        return info;
    }
}
