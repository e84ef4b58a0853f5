package com.velteria.yqingliz.clean.command;

import java.io.File;

/**
 * The Interface FileVisitor.
 */
public interface FileVisitor {

    /**
     * On file.
     *
     * @param file the file
     */
    public void onFile(File file);
}
