package com.velteria.yqingliz.clean.command;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.List;

/**
 * Finds WeChat's files on the external storage, each as the file uri of a UriItem.
 */
public class UriCleanTask extends AbstractCommand implements FileVisitor {

    /**
     * WeChat's folders, under the external storage root.
     */
    private static final String[] weChatDirs = new String[] { "/tencent/MicroMsg", "/Android/data/com.tencent.mm/cache" };

    public UriCleanTask(Context context) {
        super(context);
    }

    /**
     * Only files are reported. A file FileClassifier classes as junk is left to the task that
     * takes its type, so no file is counted twice.
     */
    @Override
    public void onFile(File file) {
        if(isReady()) return;
        // Directories are never reported. A file with a junk type is reported by the task that
        // owns that type.
        if(file.isDirectory() || FileClassifier.classify(file) >= 0) return;
        UriItem item = new UriItem();
        // The file uri is what submit receives back and turns into a path again.
        item.uri = Uri.fromFile(file).toString();
        // The size is read at the moment of the find.
        item.size = file.length();
        Progress progress = new Progress(this);
        progress.setMsg(file.getAbsolutePath());
        progress.setObj(item);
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
            for(String dir : weChatDirs) {
                // Each folder is walked with its own scanner, in the listed order.
                new FileScanner(getContext()).setVisitor(this).scan(StoragePaths.externalRootPath + dir);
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
                com.velteria.yqingliz.cache.CleanManager.deletePath(Uri.parse((String)param[0].get(i)).getPath());
            }
        }
    }

    /**
     * Holds the file uri and the byte length read when the file was found.
     */
    public static class UriItem {
        public String uri;
        public long size;
    }
}
