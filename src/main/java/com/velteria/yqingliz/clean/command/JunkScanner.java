package com.velteria.yqingliz.clean.command;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Walks a folder with FileScanner and reports what FileClassifier classes as junk. The walk runs
 * on the calling thread and is over when scanResidue returns.
 */
public class JunkScanner {

    /**
     * One instance per process, shared by every task that scans.
     */
    private static JunkScanner instance;
    private Context context;
    /**
     * Paths reported and not yet removed.
     */
    private final Set<String> reportedPaths = new HashSet<>();

    private JunkScanner(Context context) {
        this.context = context;
    }

    /**
     * True below Android 10, where MediaStore indexes every file path, so the tasks query it
     * through CacheCleaner2 instead of walking the storage with this scanner.
     */
    public static boolean isMediaStoreScanAvailable() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }

    /**
     * Lazy creation without locking; the first context's application context is kept for later
     * calls.
     */
    public static JunkScanner getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so that no activity is held by the singleton.
            instance = new JunkScanner(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Reports every file or directory under rootPath that FileClassifier classes as junk, with its
     * type, to any listener; each task takes only its own types, so a file goes to one task.
     */
    public void scanResidue(String rootPath, final ProgressListener progressListener) {
        new FileScanner(context).setVisitor(new FileVisitor() {
            @Override
            public void onFile(File file) {
                int junkType = FileClassifier.classify(file);
                // A negative type means the file is not junk. Such files are neither recorded nor
                // reported.
                if(junkType >= 0) {
                    // The path is recorded before the listener runs.
                    reportedPaths.add(file.getAbsolutePath());
                    progressListener.onProgress(junkType, file);
                }
            }
        }).scan(rootPath);
    }

    /**
     * Removing a path that was never reported does nothing.
     */
    public void removeReportedPath(String path) {
        reportedPaths.remove(path);
    }
}
