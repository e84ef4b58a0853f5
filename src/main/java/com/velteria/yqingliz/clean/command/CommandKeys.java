/*
 * Builds key strings from the app's package name once, when the interface's constant is first
 * initialized.
 */
package com.velteria.yqingliz.clean.command;

import com.velteria.yqingliz.mybase.app.base.AppContext;

public interface CommandKeys{
    /**
     * This is always true, because initialize always returns true.
     */
    public static final boolean initialized = initialize();

    private static boolean initialize() {
        String packageName = AppContext.getPackageName();

        String requestMemoryKey = packageName + "_command_request_memory";
        String killProcessKey = packageName + "_command_kill_process";
        String cleanCacheKey = packageName + "_command_clean_cache";
        String cleanHistoryKey = packageName + "_command_clean_history";
        String cleanTrashKey = packageName + "_command_clean_trash";
        return true;
    }
}
