package com.velteria.yqingliz.clean.command;

import java.io.File;

/**
 * Callback for scan progress, reporting a percentage together with the path being processed.
 */
public interface ProgressListener {

    /**
     * On progress.
     *
     * @param percent the percent
     * @param path the path
     */
    public void onProgress(int percent, File path);
}
