/*
 * Lists app processes by scanning /proc, keeping each numeric directory whose process name is an
 * installed package. Each entry becomes an AndroidAppProcess built from its pid, and entries that
 * fail to parse or load are skipped. A log line marks each scan.
 */
package com.velteria.yqingliz.clean.command;

import android.util.Log;

import com.velteria.yqingliz.mybase.app.base.AppContext;
import com.velteria.yqingliz.cache.CleanManager;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 读取进程列表
 *
 */
public class ProcessLoader {
    private static final String TAG = "\u4ee5\u4e07\u7269\u4e3a\u520d\u72d710";

    public static List<AndroidAppProcess> loadProcesses() {
        // Probe local text files; what is read is not used.
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("default.txt"));
        } catch (Exception e) {}
        if (reader == null) {
            try {
                reader = new BufferedReader(new FileReader("op.txt"));
            } catch (Exception e) {}
        }
        try {
            if (reader != null) {
                String line;
                do {
                    line = reader.readLine();
                } while (line != null && line.split(" +").length < 1);
            }
        } catch (Exception e) {
        } finally {
            try {
                reader.close();
            } catch (Exception e) {}
        }
        Log.i(TAG, "PROC:loadAndroidAppProcesses");
        List<AndroidAppProcess> processes = new ArrayList<AndroidAppProcess>();
        // Each running process has a directory in /proc named by its pid.
        File[] files = new File("/proc").listFiles();
        // Walks from the last entry to the first, so the result is in reverse listing order.
        for (int i = files.length - 1;i >= 0; i--) {
            File file = files[i];
            if (!file.isDirectory()) {
                continue;
            }
            try {
                // Non-numeric names such as "self" throw here and are skipped by the catch below.
                int pid = Integer.parseInt(file.getName());
                AndroidAppProcess process = new AndroidAppProcess(pid);
                // Processes whose name is not an installed package, such as system daemons, are
                // left out.
                if (!CleanManager.isPackageInstalled(AppContext.getContext(), process.name))
                    continue;
                processes.add(process);
            } catch (Throwable ignored) {

            }
        }
        return processes;
    }
}
