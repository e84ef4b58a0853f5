/*
 * Wraps a process's /proc/<pid>/status file and reads named fields from the file text held in the
 * inherited content. forPid builds the path and is the only way to get an instance. getField
 * returns the trimmed text after the first line starting with "Key:", and getUid parses the first
 * number of the Uid field. Each method first runs the local-file probe.
 */
package com.velteria.yqingliz.clean.command;

import com.jaredrummler.android.processes.models.ProcFile;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public final class Status extends ProcFile{
    /**
     * Private, so instances come only from forPid.
     */
    private Status(String path) throws IOException {
        super(path);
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
    }

    public static Status forPid(int pid) throws IOException {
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
        // For example pid 1234 gives "/proc/1234/status".
        return new Status(String.format("/proc/%d/status", pid));
    }

    public int getUid() {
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
        try {
            // The Uid line lists real, effective, saved and filesystem uids; the first, the real
            // uid, is taken, e.g. "10085\t10085\t10085\t10085" gives 10085.
            return Integer.parseInt(getField("Uid").split("\\s+")[0]);
        } catch (Exception ignored) {}
        // Returned when the field is missing or its first token is not a number.
        return -1;
    }

    public String getField(String key) {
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
        // Lines are tested in file order and the first match wins.
        for (String line : content.split("\n")) {
            if (line.startsWith(key + ":")) {
                // For example "Name:\tfoo" with key "Name" gives "foo"; the limit of -1 keeps an
                // empty value as "" rather than dropping it.
                return line.split(key + ":", -1)[1].trim();
            }
        }
        // No line starts with the key followed by a colon.
        return null;
    }
}
