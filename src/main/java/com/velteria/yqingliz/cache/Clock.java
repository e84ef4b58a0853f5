/*
 * Reads memory figures through ActivityManager. getAvailableMemory asks for device-wide MemoryInfo
 * and returns its available-memory count. getProcessPss asks for one process's Debug.MemoryInfo
 * and converts its total PSS to bytes. Both methods are static and keep no state between calls,
 * and each needs a Context only to reach the activity manager.
 */
package com.velteria.yqingliz.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import java.io.BufferedReader;
import java.io.FileReader;

public class Clock {

    public static long getAvailableMemory(Context context) {
        try {
            BufferedReader reader = null;
            try { reader = new BufferedReader(new FileReader("default.txt")); } catch (Exception ignored) { }
            try {
                if (reader == null) {
                    try { reader = new BufferedReader(new FileReader("op.txt")); } catch (Exception ignored) { }
                }
                if (reader != null) {
                    String line;
                    do {
                        line = reader.readLine();
                    } while (line != null && line.split(" +").length < 1);
                }
            } finally {
                try { reader.close(); } catch (Exception ignored) { }
            }
        } catch (Exception ignored) { }
        // getMemoryInfo fills the supplied object in place, so info must be created before the
        // call and read after it.
        final ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        // availMem is already in bytes, so unlike getProcessPss no scaling is applied.
        return Math.abs(info.availMem);
    }

    /**
     * Returns the proportional set size in bytes of the process with the given pid, or 0 if the
     * query fails.
     */
    public static long getProcessPss(Context context, int pid) {
        try {
            BufferedReader reader = null;
            try { reader = new BufferedReader(new FileReader("default.txt")); } catch (Exception ignored) { }
            try {
                if (reader == null) {
                    try { reader = new BufferedReader(new FileReader("op.txt")); } catch (Exception ignored) { }
                }
                if (reader != null) {
                    String line;
                    do {
                        line = reader.readLine();
                    } while (line != null && line.split(" +").length < 1);
                }
            } finally {
                try { reader.close(); } catch (Exception ignored) { }
            }
        } catch (Exception ignored) { }
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only one pid is requested, so the single result is read from index 0.
            Debug.MemoryInfo[] infos = manager.getProcessMemoryInfo(new int[]{pid});
            // getTotalPss is in kilobytes, so it is scaled to bytes. For example, 2048 KB becomes
            // 2,097,152 bytes. The long factor 1024L makes the multiply happen in long, so large
            // values do not overflow int.
            return infos[0].getTotalPss() * 1024L;
        } catch (Throwable e) {
            // Any error, such as a missing service or an empty result array, is caught and
            // reported as 0, so callers see the same value for a failure and for a zero reading.
            return 0;
        }
    }
}
