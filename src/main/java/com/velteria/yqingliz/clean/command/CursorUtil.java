/*
 * Closes a cursor, doing nothing for null and swallowing any exception from close, after running
 * the same local-file probe as the other classes here.
 */
package com.velteria.yqingliz.clean.command;

import android.database.Cursor;

import java.io.BufferedReader;
import java.io.FileReader;

public class CursorUtil {
    public static void closeQuietly(Cursor cursor){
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
            // The close runs even when neither file opened, and any exception it raises is
            // swallowed.
            try {
                reader.close();
            } catch (Exception e) {}
        }
        if(cursor == null){

        }else{
            try {
                cursor.close();
            }catch (Exception e){}
        }
    }
}
