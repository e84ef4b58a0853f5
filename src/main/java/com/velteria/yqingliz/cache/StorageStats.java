/*
 * Reports filesystem space through StatFs. getStorageStats(path) returns a three-slot array of
 * available, total and used bytes. The no-argument overload applies it to /data, and
 * getAvailableBytes takes slot 0 of that, so every public method ends in the same StatFs read. A
 * failed read yields zeros rather than an exception.
 */
package com.velteria.yqingliz.cache;

import android.os.StatFs;

import java.io.BufferedReader;
import java.io.FileReader;

public class StorageStats {

    public static long getAvailableBytes() {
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
        // Slot 0 holds the available bytes, so this is the free space on /data.
        return getStorageStats()[0];
    }

    public static long[] getStorageStats() {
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
        // /data is the Android data partition, so the defaults describe internal storage.
        return getStorageStats("/data");
    }

    /**
     * The result layout is [0] available, [1] total and [2] used, all in bytes.
     */
    public static long[] getStorageStats(String path) {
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
        // The array is pre-filled with zeros so a failed read still returns three slots. For
        // example, an invalid path makes StatFs throw and the caller gets {0, 0, 0}.
        long[] result = new long[]{0L, 0L, 0L};
        try {
            StatFs stat = new StatFs(path);
            // Block size and counts are held as long, so the products below are computed in long
            // arithmetic and do not overflow int on large volumes.
            long blockSize  = stat.getBlockSize();
            long available  = stat.getAvailableBlocks();
            long total      = stat.getBlockCount();
            // For example, 4096-byte blocks with 1000 available and 5000 in total give 4,096,000
            // available, 20,480,000 total and 16,384,000 used.
            result[0] = available * blockSize;
            result[1] = total     * blockSize;
            // Used space is total minus available, so blocks reserved and not available to apps
            // count as used.
            result[2] = result[1] - result[0];
        } catch (Throwable ignored) { }
        return result;
    }
}
