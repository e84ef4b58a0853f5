package com.velteria.yqingliz.clean.command;

import java.io.File;

/**
 * Callback for scan progress, reporting a FileClassifier junk type together with the file found.
 */
public interface ProgressListener {

    /**
     * On progress.
     *
     * @param junkType the FileClassifier junk type of the file
     * @param file the file found
     */
    public void onProgress(int junkType, File file);
}
