package com.velteria.yqingliz.clean.command;

import android.content.Context;

import java.io.File;
import java.util.List;

/**
 * Finds installers (type 5) and big files (type 6) on the external storage.
 */
public class FileCleanTask extends AbstractCommand implements ProgressListener {

    public FileCleanTask(Context context) {
        super(context);
    }

    @Override
    public void onProgress(int junkType, File f) {
        // Nothing is reported while isReady() is true.
        if(isReady()) return;
        // JunkScanner reports every type to every listener, so this task keeps only installers and
        // big files. Other types belong to other tasks.
        if(junkType != 5 && junkType != 6) return;
        Progress progress = new Progress(this);
        progress.setMsg(f.getAbsolutePath());
        // The size is read at the moment of the find.
        progress.setObj(new FileItem(f.getAbsolutePath(), f.getName(), f.length()));
        if(getListener() != null) {
            // Finds are passed on through onItemRemoved, the callback the tests collect items
            // from.
            getListener().onItemRemoved(progress);
        }
    }

    /**
     * Runs the scan synchronously. Any exception is swallowed, and then the completion signal is
     * not sent.
     */
    @Override
    public void reset() {
        try {
            JunkScanner.getInstance(getContext()).scanResidue(StoragePaths.externalRootPath, this);
            if(getListener() != null) {
                // The -1, -1 arguments mark the end of the scan.
                getListener().onProgress(getContext(), this, -1, -1);
            }
        } catch(Exception e) {
        }
    }

    @Override
    public void submit(List... param) {
        if(param.length > 0) {
            for(int i = 0; i < param[0].size(); i++) {
                // Only the first list is used, and it must hold path strings.
                com.velteria.yqingliz.cache.CleanManager.deletePath((String)param[0].get(i));
                // Each deleted path is dropped from the scanner's record.
                JunkScanner.getInstance(getContext()).removeReportedPath((String)param[0].get(i));
            }
        }
    }
}
