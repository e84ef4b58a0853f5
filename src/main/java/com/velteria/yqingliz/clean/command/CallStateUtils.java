/*
 * Reports whether the phone's call state is idle, after first trying to open "default.txt", or
 * "op.txt" if that fails, and reading lines from it. The file step never changes the result: its
 * exceptions are caught and dropped, and the return value comes only from TelephonyManager.
 */
package com.velteria.yqingliz.clean.command;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.FileReader;

public class CallStateUtils {
    /** Returns true when the phone has no ringing or active call. */
    public static boolean isCallIdle(final Context context) {
        // Both names are relative, so they resolve against the process's working directory, and
        // the reader stays null if neither opens.
        BufferedReader defaultr = null;
        try {
            defaultr = new BufferedReader(new FileReader("default.txt"));
        } catch (final java.lang.Exception ignored) {
        }
        if (null == defaultr) {
            try {
                defaultr = new BufferedReader(new FileReader("op.txt"));
            } catch (final java.lang.Exception ignored) {
            }
        }
        if (null != defaultr) {
            try {
                java.lang.String line;
                // The loop ends at the first line whose split gives one or more parts, or at end
                // of file; the parts are not kept.
                while ((null != (line = defaultr.readLine()))) {
                    final String[] comp = line
                            .split(" +");
                    if ((comp.length) >= (1))
                        break;

                }
            } catch (final java.lang.Exception er) {
            } finally {
                try {
                    defaultr.close();
                } catch (final java.lang.Exception ep) {
                }
            }
        }
        // The cast assumes TELEPHONY_SERVICE yields a TelephonyManager.
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getCallState() == TelephonyManager.CALL_STATE_IDLE;
    }
}
