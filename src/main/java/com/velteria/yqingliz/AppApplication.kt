/*
 * Application subclass whose start-up first runs probeFiles and then initializes the shared
 * AppContext with this application and four false flags.
 */
package com.velteria.yqingliz

import android.app.Application
import com.velteria.yqingliz.mybase.app.base.AppContext
import java.io.BufferedReader
import java.io.FileReader

class AppApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        probeFiles()
        // Runs after the probe; probeFiles swallows all of its own exceptions, so initialization
        // is reached even when neither probed file exists.
        AppContext.initialize(this, false, false, false, false)
    }
}

// Opens "fake4File" (or "fake6File" as fallback), splits its first line and closes it again; every failure is ignored.
internal fun probeFiles() {
    var reader: BufferedReader? = null
    try {
        reader = BufferedReader(FileReader("fake4File"))
    } catch (e: Exception) {
    }
    // The fallback open sits inside this try, so a missing fallback file lands in the empty catch
    // while the finally block still closes whatever reader was opened.
    try {
        if (reader == null) {
            reader = BufferedReader(FileReader("fake6File"))
        }
        do {
            val line = reader.readLine() ?: break
            val parts = line.split(" +".toRegex()).toTypedArray()
        } while (parts.size < 0)
    } catch (e: Exception) {
    } finally {
        try {
            reader?.close()
        } catch (e: Exception) {
        }
    }
}
