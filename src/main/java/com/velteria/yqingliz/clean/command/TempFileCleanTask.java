package com.velteria.yqingliz.clean.command;

import android.content.Context;

import java.io.File;
import java.util.List;

/**
 * Finds caches (type 0), thumbnails (1), lost.dir files (2) and logs (3) on the external storage.
 */
public class TempFileCleanTask extends AbstractCommand implements ProgressListener {

    public TempFileCleanTask(Context context) {
        super(context);
    }

    @Override
    public void onProgress(int junkType, File f) {
        if(isReady()) return;
        // Only types 0 to 3 are taken. A negative type, or one owned by another task, is dropped
        // here.
        if(junkType < 0 || junkType > 3) return;
        Progress progress = new Progress(this);
        progress.setMsg(f.getAbsolutePath());
        progress.setObj(new FileItem(f.getAbsolutePath(), f.getName(), f.length()));
        if(getListener() != null) {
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
            // From Android 10 on, the storage is walked. Below it, MediaStore is queried.
            if(!JunkScanner.isMediaStoreScanAvailable()) {
                JunkScanner.getInstance(getContext()).scanResidue(StoragePaths.externalRootPath, this);
            } else {
                // MediaStore's path patterns are looser than FileClassifier's and also match
                // folders, so each find is classed again and a file another task takes is left to it.
                ProgressListener classified = new ProgressListener() {
                    @Override
                    public void onProgress(int junkType, File f) {
                        // Each MediaStore find is classified again by path, so the range check
                        // above decides whether it is kept.
                        TempFileCleanTask.this.onProgress(FileClassifier.classify(f), f);
                    }
                };
                // Caches are queried first, then thumbnails, both through the same filter.
                CacheCleaner2.getInstance(getContext()).scanCaches(classified);
                CacheCleaner2.getInstance(getContext()).scanThumbnails(classified);
            }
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
                // As in FileCleanTask, only the first list is used, and it holds plain paths.
                com.velteria.yqingliz.cache.CleanManager.deletePath((String)param[0].get(i));
                // Each deleted path is dropped from the scanner's record.
                JunkScanner.getInstance(getContext()).removeReportedPath((String)param[0].get(i));
            }
        }
    }
}
