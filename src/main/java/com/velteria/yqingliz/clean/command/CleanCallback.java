/*
 * Callback for a cleaning command: progress and completion calls carry counts, while the item
 * calls each carry one Progress.
 */
package com.velteria.yqingliz.clean.command;

import android.content.Context;

public interface CleanCallback {
    void onProgress(Context context, AbstractCommand command, long current, long count);

    void onItemFound(AbstractCommand.Progress progress);

    void onComplete(Context context, AbstractCommand command, long result, long count);

    void onItemRemoved(AbstractCommand.Progress progress);
}
