/*
 * Finds junk directories and reports each one to the listener. reset runs one scan with this task
 * as its ProgressListener, so every hit comes back through onProgress. submit deletes the paths it
 * is given.
 */
package com.velteria.yqingliz.clean.command;

import android.content.Context;

import java.io.File;
import java.util.List;

public class CleanScanTask extends AbstractCommand implements ProgressListener {

    int visitedCount = 0, maxCount = 5000;

    public CleanScanTask(Context context) {
        super(context);
    }

    @Override
    public void onProgress(int junkType, File f) {
        // A true isReady() drops every hit.
        if(isReady()) return;
        // Only directories are reported; plain files are ignored.
        if(!f.isDirectory()) return;
        Progress progress = new Progress(this);
        progress.setMsg(f.getAbsolutePath());
        // visitedCount goes up by one for each reported directory, while arg2 always stays at
        // maxCount.
        progress.setArg1(visitedCount++);
        progress.setArg2(maxCount);
        //目前不清理文件只清空目录
        if(junkType == 4) {// empty directory
            // The display name is the parent's name plus the directory's own name, so /sdcard/a/b
            // shows as "a/b".
            progress.setObj(new FileItem(f.getAbsolutePath(), (f.getParentFile().getName() + "/" + f.getName()), f.length()));
        }
        if(getListener() != null) {
            getListener().onItemRemoved(progress);
        }
    }

    @Override
    public void reset() {
        try {
            // Only one of the two scanners runs.
            if(!JunkScanner.isMediaStoreScanAvailable()) {
                JunkScanner.getInstance(getContext()).scanResidue(StoragePaths.externalRootPath, this);
            } else {
                CacheCleaner2.getInstance(getContext()).findEmptyDirectories(this);
            }
            if(getListener() != null) {
                // This call with -1, -1 follows the scan. If the scan throws, the catch below
                // skips it.
                getListener().onProgress(getContext(), this, -1, -1);
            }
        } catch(Exception e) {
        }
    }

    @Override
    public void submit(List... param) {
        if(param.length > 0) {
            // Only the first list is read, and each element is cast to String.
            for(int i = 0; i < param[0].size(); i++) {
                com.velteria.yqingliz.cache.CleanManager.deletePath((String)param[0].get(i));
                JunkScanner.getInstance(getContext()).removeReportedPath((String)param[0].get(i));
            }
        }
    }
}
