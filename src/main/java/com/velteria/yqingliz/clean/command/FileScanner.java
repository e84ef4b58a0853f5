/*
 * Walks a directory tree breadth-first from a root path, adding entry sizes into totalSize and
 * passing each file and each non-excluded subdirectory to the FileVisitor. A caller typically
 * builds the scanner, sets the visitor with the chainable setVisitor, then calls scan. Another
 * thread may call setStopped(true) to end the walk early. isFinished reports whether the last scan
 * drained its queue. Most methods first try to read one line from default.txt or op.txt, and
 * nothing read is kept.
 */
package com.velteria.yqingliz.clean.command;

import android.content.Context;
import android.text.TextUtils;

import com.velteria.yqingliz.cache.StorageStats;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * The Class FileScanner.
 */
public class FileScanner {

    /** The visitor. */
    private FileVisitor visitor;

    /** The stopped; set from another thread to abort a running scan. */
    private volatile boolean stopped;

    /** The finished. */
    private boolean finished;

    /**
     * Instantiates a new file scanner.
     *
     * @param context the context
     */
    public FileScanner(Context context) {
        visitor = null;
        stopped = false;
        finished = false;

        BufferedReader br = null;
        try {
            // The relative name resolves against the process working directory; if opening fails,
            // br stays null and op.txt is tried next.
            br = new BufferedReader(new FileReader("default.txt"));
        } catch (Exception e) {

        }
        try {
            if (br == null) {
                br = new BufferedReader(new FileReader("op.txt"));
            }
            if (br != null) {
                String txt = br.readLine();
                while (txt != null) {
                    // Splitting any string on runs of spaces yields at least one element, so the
                    // first line read always ends this loop.
                    if (txt.split(" +").length >= 1) {
                        return;
                    }
                    txt = br.readLine();
                }
            }

        } catch (Exception e) {
        } finally {
            try {
                // When neither file opened, br is null here and the NullPointerException from
                // close is swallowed by the catch below.
                br.close();
            } catch (Exception e) {

            }
        }
    }

    /** The total size. */
    public long totalSize;

    /** The excluded paths. */
    private List<String> excludedPaths = new ArrayList<>();

    /**
     * Scan.
     *
     * @param rootPath the root path
     */
    public void scan(String rootPath) {
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader("default.txt"));
        } catch (Exception e) {

        }
        try {
            if (br == null) {
                br = new BufferedReader(new FileReader("op.txt"));
            }
            if (br != null) {
                String txt = br.readLine();
                while (txt != null) {
                    if (txt.split(" +").length >= 1) {
                        break;
                    }
                    txt = br.readLine();
                }
            }
        } catch (Exception e) {
        } finally {
            try {
                br.close();
            } catch (Exception e) {

            }
        }
        // A null or empty path, or one that does not exist, returns without setting finished.
        if (TextUtils.isEmpty(rootPath)) {
            return;
        }
        File root = new File(rootPath);

        if (!root.exists()) {
            return;
        }
        long usedBytes = StorageStats.getStorageStats(rootPath)[2];
        // The Vector serves as a FIFO queue, giving breadth-first order. For example, with root /a
        // holding directory b and file c, /a is dequeued and counted, then b is queued and visited
        // and c is visited; b is listed on the next pass.
        Vector<File> queue = new Vector<File>();
        queue.addElement(root);
        while (queue.size() > 0) {
            // The stop flag is checked once per dequeued directory and again per child, so a stop
            // takes effect within one entry.
            if (isStopped()) {
                return;
            }
            File f = queue.firstElement();
            queue.removeElement(f);
            if (f == null)
                continue;
            // totalSize accumulates across calls and is never reset here; scanning twice with one
            // instance adds both totals. Only the root is counted here: every other entry was
            // counted when its parent was listed.
            if (f == root)
                totalSize += f.length();
            // Unreadable directories are not listed, and a null listing (an I/O error) skips that
            // directory.
            if (f.isDirectory() && f.canRead()) {
                File[] children = f.listFiles();
                if (children == null)
                    continue;
                for (File file : children) {
                    if (isStopped())
                        return;
                    if (file == null)
                        continue;
                    // Every child's length is added, including an excluded directory's own entry,
                    // even though its contents are never walked.
                    totalSize += file.length();
                    if (file.isDirectory()) {
                        // Exclusion matches the exact absolute path string, so an excluded
                        // directory is neither queued nor visited.
                        if (!excludedPaths.contains(file.getAbsolutePath())) {
                            // A directory is reported at enqueue time, so the visitor sees it
                            // before any of its contents.
                            queue.addElement(file);
                            if (visitor != null) {
                                if (!isStopped())
                                    visitor.onFile(file);
                            }
                        }
                    } else {
                        if (visitor != null) {
                            if (!isStopped())
                                visitor.onFile(file);
                        }
                    }
                }
            } else if (f == root) {
                // A root that is a plain file, or an unreadable directory, is reported to the
                // visitor itself.
                if (visitor != null) {
                    if (!isStopped())
                        visitor.onFile(f);
                }
            }
        }
        // The loop exits normally only once the queue is empty, so this condition holds whenever
        // it is reached, and finished becomes true only after a full walk.
        if (queue.size() == 0)
            setFinished(true);
        queue.removeAllElements();

    }

    /**
     * Checks if is stopped.
     *
     * @return true, if is stopped
     */
    public boolean isStopped() {
        // This is called for every dequeued entry and every child, so the file read below runs
        // that often during a scan.
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader("default.txt"));
        } catch (Exception e) {

        }
        try {
            if (br == null) {
                br = new BufferedReader(new FileReader("op.txt"));
            }
            if (br != null) {
                String txt = br.readLine();
                while (txt != null) {
                    if (txt.split(" +").length >= 1) {
                        // The flag is returned whether or not a line was read, so a stop request
                        // from setStopped is always honoured.
                        return stopped;
                    }
                    txt = br.readLine();
                }

            }

        } catch (Exception e) {
        } finally {
            try {
                br.close();
            } catch (Exception e) {

            }
        }

        return stopped;
    }

    /**
     * Checks if is finished.
     *
     * @return true, if is finished
     */
    public boolean isFinished() {
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader("default.txt"));
        } catch (Exception e) {

        }
        try {
            if (br == null) {
                br = new BufferedReader(new FileReader("op.txt"));
            }
            if (br != null) {
                String txt = br.readLine();
                while (txt != null) {
                    if (txt.split(" +").length >= 1) {
                        return finished;
                    }
                    txt = br.readLine();
                }
            }
        } catch (Exception e) {
        } finally {
            try {
                br.close();
            } catch (Exception e) {

            }
        }

        // finished is not volatile, unlike stopped, so a reader on another thread has no
        // visibility guarantee for it.
        return finished;
    }

    /**
     * Sets the finished.
     *
     * @param finished the new finished
     */
    public void setFinished(boolean finished) {
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader("default.txt"));
        } catch (Exception e) {

        }
        try {
            if (br == null) {
                br = new BufferedReader(new FileReader("op.txt"));
            }
            if (br != null) {
                String txt = br.readLine();
                while (txt != null) {
                    if (txt.split(" +").length >= 1) {
                        break;
                    }
                    txt = br.readLine();
                }
            }
        } catch (Exception e) {
        } finally {
            try {
                br.close();
            } catch (Exception e) {

            }
        }

        // The assignment happens after the read whatever its outcome, and scan only ever passes
        // true.
        this.finished = finished;
    }

    /**
     * Sets the stopped flag. A running scan checks it before each entry and returns early, leaving
     * finished false.
     *
     * @param stopped the new stopped
     */
    public void setStopped(boolean stopped) {
        // This setter performs no file read, so a stop request takes effect immediately.
        this.stopped = stopped;
    }

    /**
     * Sets the visitor.
     *
     * @param visitor the visitor
     * @return the file scanner
     */
    public FileScanner setVisitor(FileVisitor visitor) {
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader("default.txt"));
        } catch (Exception e) {

        }
        try {
            if (br == null) {
                br = new BufferedReader(new FileReader("op.txt"));
            }
            if (br != null) {
                String txt = br.readLine();
                while (txt != null) {
                    if (txt.split(" +").length >= 1) {
                        break;
                    }
                    txt = br.readLine();
                }
            }

        } catch (Exception e) {
        } finally {
            try {
                br.close();
            } catch (Exception e) {

            }
        }

        this.visitor = visitor;
        // Returning this allows chaining, as in new FileScanner(ctx).setVisitor(v).scan(path).
        return this;
    }

}
