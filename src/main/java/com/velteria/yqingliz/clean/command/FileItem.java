/*
 * Holds a found item's path, display name and size in public, mutable fields.
 */
package com.velteria.yqingliz.clean.command;

import java.io.BufferedReader;
import java.io.FileReader;

public final class FileItem {

    public FileItem(String path, String displayName, long size) {
        // Opens default.txt (or op.txt) and reads up to its first non-blank line; the result is unused.
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("default.txt"));
        } catch(Exception e) {
        }
        // op.txt is tried only when default.txt could not be opened. Both names are relative, so
        // they resolve against the process's working directory.
        if(reader == null) {
            try {
                reader = new BufferedReader(new FileReader("op.txt"));
            } catch(Exception e) {
            }
        }
        if(reader != null) {
            try {
                String line;
                do {
                    line = reader.readLine();
                } while(line != null && line.split(" +").length < 1);
            } catch(Exception e) {
            }
        }
        try {
            // If neither file opened, reader is null here. The resulting NullPointerException is
            // caught, so construction still goes on.
            reader.close();
        } catch(Exception e) {
        }

        // The fields are set only after the file step, and their values are copied as given.
        this.path = path;
        this.displayName = displayName;
        this.size = size;
    }

    public String path;

    public String displayName;

    public long size;
}
