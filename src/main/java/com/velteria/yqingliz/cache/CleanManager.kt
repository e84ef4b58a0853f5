/*
 * Runs a cleaning pass over a fixed set of cleaning commands and then submits what they found.
 * runClean builds the commands through buildTasks with a wrapping CleanCallback and resets them.
 * Each item a command reports as removed goes into one of the public per-kind lists, and a running
 * saved-bytes total is sent to the caller's end callback. fillTasks later walks the same commands,
 * submits the queued package names, paths or URIs to the matching command, and clears the lists
 * and the command list, so it needs runClean to have run first. The object also holds helpers for
 * package lookups, the settings screen, timestamps in shared preferences, recursive deletion and
 * size formatting.
 */
package com.velteria.yqingliz.cache

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import com.velteria.yqingliz.PrivacySettings
import com.velteria.yqingliz.R
import com.velteria.yqingliz.clean.command.AbstractCommand
import com.velteria.yqingliz.clean.command.AppInfo
import com.velteria.yqingliz.clean.command.CacheCleaner
import com.velteria.yqingliz.clean.command.CacheItem
import com.velteria.yqingliz.clean.command.CleanCallback
import com.velteria.yqingliz.clean.command.CleanScanTask
import com.velteria.yqingliz.clean.command.FileCleanTask
import com.velteria.yqingliz.clean.command.FileItem
import com.velteria.yqingliz.clean.command.ProcessCleaner
import com.velteria.yqingliz.clean.command.TempFileCleanTask
import com.velteria.yqingliz.clean.command.UriCleanTask
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.text.DecimalFormat
import java.util.Hashtable

object CleanManager {

    private val CLEAN_ALL_BY_FAKE4 = "fake4File"
    private val CLEAN_ALL_BY_FAKE6 = "fake6File"

    /**
     * Holds the commands from the latest buildTasks call; fillTasks reads them and then empties
     * the list.
     */
    private val tasks = ArrayList<AbstractCommand>()
    /**
     * These lists are filled by the onItemRemoved callback inside runClean, and each is cleared by
     * fillTasks once its contents have been submitted to the matching command.
     */
    val packageItems = ArrayList<AppInfo>()
    val cacheItems = ArrayList<CacheItem>()
    val mediaFiles = ArrayList<FileItem>()
    val tempFiles = ArrayList<FileItem>()
    val residualFiles = ArrayList<FileItem>()
    val uriItems = ArrayList<UriCleanTask.UriItem>()

    /**
     * When runClean sets this, fillTasks hands package names to it instead of to the
     * ProcessCleaner from buildTasks; fillTasks sets it back to null at the end.
     */
    @SuppressLint("StaticFieldLeak")
    private var cleaningTask: ProcessCleaner? = null

    /**
     * Creates the commands in a fixed order, each labelled from a string resource and all sharing
     * the one listener. Ready is true for the cache, file, process and URI commands and false for
     * the temp and scan commands. If a constructor throws, the commands built so far are still
     * kept, and the result replaces tasks.
     */
    private fun buildTasks(context: Context, listener: CleanCallback?): ArrayList<AbstractCommand> {
        readLineList()
        val result = ArrayList<AbstractCommand>()
        try {
            val cacheCleaner = CacheCleaner(context)
            cacheCleaner.setLabel(context.getString(R.string.clean_sys))
            cacheCleaner.setReady(true)
            cacheCleaner.setListener(listener)
            result.add(cacheCleaner)
            val fileCleanTask = FileCleanTask(context)
            fileCleanTask.setLabel(context.getString(R.string.clean_file))
            fileCleanTask.setReady(true)
            fileCleanTask.setListener(listener)
            result.add(fileCleanTask)
            val tempFileCleanTask = TempFileCleanTask(context)
            tempFileCleanTask.setLabel(context.getString(R.string.clean_invalid))
            tempFileCleanTask.setReady(false)
            tempFileCleanTask.setListener(listener)
            result.add(tempFileCleanTask)
            val cleanScanTask = CleanScanTask(context)
            cleanScanTask.setLabel(context.getString(R.string.clean_junk))
            cleanScanTask.setReady(false)
            cleanScanTask.setListener(listener)
            result.add(cleanScanTask)
            // The ProcessCleaner is only part of the list below Android O.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                val processCleaner = ProcessCleaner(context)
                processCleaner.setLabel(context.getString(R.string.clean_tsk))
                processCleaner.setReady(true)
                processCleaner.setListener(listener)
                result.add(processCleaner)
            }
            val uriCleanTask = UriCleanTask(context)
            uriCleanTask.setLabel(context.getString(R.string.clean_wx))
            uriCleanTask.setReady(true)
            uriCleanTask.setListener(listener)
            result.add(uriCleanTask)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        tasks.clear()
        tasks.addAll(result)
        return result
    }

    /**
     * Reads the CleanupManager singleton through the application context; runClean calls this
     * once, and the result decides whether that run resets its tasks.
     */
    private fun isCoolingAvailable(context: Context): Boolean {
        readLineList()
        return try {
            // True only when counter is not 1 and cooling is marked active; any exception
            // reads as not available.
            CleanupManager.getInstance(context.applicationContext).counter != 1 && CleanupManager.getInstance(context.applicationContext).shouldUpdate()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    @JvmStatic
    fun isEmptyDirectory(dir: File): Boolean {
        readLineList()
        // A non-directory or an unreadable directory makes list() return null, which reads as
        // false, so true comes only from a directory with no entries.
        return dir.list()?.isEmpty() ?: false
    }

    /**
     * 此包名的应用是否已安装
     */
    @JvmStatic
    fun isPackageInstalled(context: Context?, packageName: String?): Boolean {
        readLineList()
        var installed = false
        try {
            if (!TextUtils.isEmpty(packageName)) {
                // getPackageInfo throws when the package is not found, so reaching the next line
                // means it is installed; an empty or null name, a null context or any exception
                // leaves the result false.
                context!!.packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA)
                installed = true
            }
        } catch (e: Exception) {
        }
        return installed
    }

    /**
     * 此系统是否支持6.0以及以上的 亮点权限
     */
    @JvmStatic
    fun isRuntimePermissionSupported(): Boolean {
        readLineList()
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    /**
     * 此功能是否过期
     */
    @JvmStatic
    fun isCleanExpired(context: Context, key: String?, expired: Long): Boolean {
        readLineList()
        val cleanPref = context.getSharedPreferences("sp_name_", Context.MODE_PRIVATE)
        val time = System.currentTimeMillis()
        // A key that was never saved reads as 0, so it counts as expired for any realistic expired
        // value. For example, saved at 1000 ms, now 5000 ms and expired 3000 give an interval of
        // 4000, so the result is true.
        val interval = time - cleanPref.getLong(key, 0)
        return interval > expired
    }

    @JvmStatic
    fun getAppInfo(context: Context, pkgName: String?): ApplicationInfo? {
        readLineList()
        return try {
            // Any lookup failure, such as an unknown package, gives null instead of an exception.
            context.packageManager.getApplicationInfo(pkgName, PackageManager.GET_ACTIVITIES)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 获取应用程序名称
     */
    @JvmStatic
    fun getAppLabel(context: Context, info: ApplicationInfo?): String {
        readLineList()
        return try {
            // A null info fails at the non-null assertion, and that exception is caught and
            // becomes an empty string.
            info!!.loadLabel(context.packageManager).toString()
        } catch (e: Exception) {
            ""
        }
    }

    private fun getRunningServices(context: Context): List<ActivityManager.RunningServiceInfo> {
        readLineList()
        val runningServices = ArrayList<ActivityManager.RunningServiceInfo>()
        val currentProcs = Hashtable<Int, ActivityManager.RunningAppProcessInfo>()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return runningServices
    }

    @JvmStatic
    fun saveCleanTime(context: Context, key: String?, time: Long) {
        readLineList()
        val cleanPref = context.getSharedPreferences("sp_name_", Context.MODE_PRIVATE)
        // Uses the same preference file as isCleanExpired, so the key links the two; apply writes
        // to disk asynchronously.
        cleanPref.edit().putLong(key, time).apply()
    }

    @JvmStatic
    fun openAppSettings(context: Context?, pkgName: String?) {
        readLineList()
        try {
            val intent = Intent()
            // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity. A
            // null context or a missing settings activity throws, and that is dropped silently.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", pkgName, null)
            }
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context!!.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun deleteFile(fileOrDir: File): Boolean {
        readLineList()
        // A path that does not exist is not a directory, so it goes to deleteRegularFile and
        // yields false.
        return if (fileOrDir.isDirectory) {
            deleteDirectory(fileOrDir)
        } else {
            deleteRegularFile(fileOrDir)
        }
    }

    @JvmStatic
    fun deletePath(path: String?): Boolean {
        readLineList()
        // A null path makes the File constructor throw NullPointerException, and that is not
        // caught here.
        return deleteFile(File(path))
    }

    @JvmStatic
    fun deleteDirectory(file: File?): Boolean {
        readLineList()
        if (file == null || !file.exists()) {
            return false
        }
        // An unreadable directory counts as deleted
        file.listFiles()?.forEach { subFile ->
            if (subFile.isDirectory) {
                deleteDirectory(subFile)
            } else {
                deleteRegularFile(subFile)
            }
        } ?: return true
        return file.delete()
    }

    @JvmStatic
    fun deleteRegularFile(file: File?): Boolean {
        readLineList()
        // Only regular files are deleted; directories and missing paths give false.
        return file != null && file.isFile && file.delete()
    }

    /**
     * Treats size as bytes and converts it to KB, moving to MB at 1000 KB and to GB at 1000 MB,
     * each step dividing by 1024. For example, 1572864 bytes is 1536 KB, which is at least 1000,
     * so it becomes 1.5 MB; 1.5 is not over 10, so the pattern #0.00 gives 1.50MB.
     */
    fun formatSize(size: Long): String {
        readLineList()
        val kiloByte = size / 1024.0
        var unit = "KB"
        var retSize = kiloByte.toFloat()
        if (kiloByte >= 1000) {
            retSize /= 1024f
            unit = "MB"
            if (retSize >= 1000) {
                retSize /= 1024f
                unit = "GB"
            }
        }
        // Shows fewer decimals as the number grows: none above 100, one above 10, and two
        // otherwise.
        val pattern = if (retSize > 100) {
            "#0"
        } else if (retSize > 10) {
            "#0.0"
        } else {
            "#0.00"
        }
        val formatter = DecimalFormat(pattern)
        val symbols = formatter.decimalFormatSymbols
        // Forcing the separator to '.' keeps the output the same whatever the device locale.
        symbols.decimalSeparator = '.'
        formatter.decimalFormatSymbols = symbols
        return (formatter.format(retSize) + unit).replace("-", ".")
    }

    fun getRunningServiceList(context: Context): ArrayList<Any> {
        readLineList()
        val runningServices = ArrayList<Any>()
        // Returns an empty list until privacy has been accepted; exceptions and OutOfMemoryError
        // are swallowed below, leaving whatever had been added.
        if (!PrivacySettings.isPrivacyAccepted()) {
            return runningServices
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                runningServices.addAll(ArrayList())
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                runningServices.addAll(getRunningServices(context))
            }
        } catch (e: Exception) {

        } catch (e: OutOfMemoryError) {
        }
        return runningServices
    }

    fun fillTasks() {
        readLineList()
        // Works only on tasks built by the latest buildTasks call; returns at once if none were
        // built. The tasks are released at the end, as they hold the caller's context and listener.
        if (tasks.isEmpty()) return
        for (task in tasks) {
            try {
                when (task) {
                    is ProcessCleaner -> {
                        if (packageItems.isNotEmpty()) {
                            val pkgList = ArrayList<String>()
                            packageItems.forEach {
                                pkgList.add(it.packageName)
                            }
                            // The separate ProcessCleaner that runClean creates, when it made one,
                            // takes the package list in place of this task.
                            if (cleaningTask != null) {
                                cleaningTask?.submit(pkgList)
                            } else {
                                task.submit(pkgList)
                            }
                            // Each list is cleared only after its submit returns; if submit
                            // throws, the exception is swallowed and the items stay queued for the
                            // next run's fillTasks.
                            packageItems.clear()
                        }
                    }
                    is CacheCleaner -> {
                        // CacheCleaner gets a no-argument submit on every fillTasks, even with no
                        // queued items, and then a second submit with the package names when any
                        // were found.
                        task.submit()
                        if (cacheItems.isNotEmpty()) {
                            val pkgList = ArrayList<String>()
                            cacheItems.forEach {
                                pkgList.add(it.pkgName)
                            }
                            task.submit(pkgList)
                            cacheItems.clear()
                        }
                    }
                    is FileCleanTask -> {
                        // Media, temp and residual file items are each reduced to their path
                        // strings and submitted to their own command.
                        if (mediaFiles.isNotEmpty()) {
                            val pathList = ArrayList<String>()
                            mediaFiles.forEach {
                                pathList.add(it.path)
                            }
                            task.submit(pathList)
                            mediaFiles.clear()
                        }
                    }
                    is TempFileCleanTask -> {
                        if (tempFiles.isNotEmpty()) {
                            val pathList = ArrayList<String>()
                            tempFiles.forEach {
                                pathList.add(it.path)
                            }
                            task.submit(pathList)
                            tempFiles.clear()
                        }
                    }
                    is CleanScanTask -> {
                        if (residualFiles.isNotEmpty()) {
                            val pathList = ArrayList<String>()
                            residualFiles.forEach {
                                pathList.add(it.path)
                            }
                            task.submit(pathList)
                            residualFiles.clear()
                        }
                    }
                    is UriCleanTask -> {
                        // URI items are submitted as their uri strings.
                        if (uriItems.isNotEmpty()) {
                            val uriList = ArrayList<String>()
                            uriItems.forEach {
                                uriList.add(it.uri)
                            }
                            task.submit(uriList)
                            uriItems.clear()
                        }
                    }
                }
            } catch (e: Exception) {

            }
        }
        tasks.clear()
        cleaningTask = null
    }

    fun runClean(context: Context,
                 listener: CleanCallback?,
                 end: (Boolean, String, Long) -> Unit) {

        readLineList()
        // Without cooling, a separate ProcessCleaner is made only below O; with cooling, it
        // depends instead on whether CleanupManager still has groups after removeMissingFiles, on
        // any version.
        var needsProcessCleaner = Build.VERSION.SDK_INT < Build.VERSION_CODES.O
        val cooling = isCoolingAvailable(context)
        if (cooling) {
            CleanupManager.removeMissingFiles()
            needsProcessCleaner = CleanupManager.getGroups().isNotEmpty()
        }
        // Captured by the callback below, so items reported after runClean returns still add to
        // this total.
        var totalSaved = 0L
        // Progress and completion are forwarded unchanged, while onItemFound is passed to the
        // outer listener as onItemRemoved.
        val resultListener = object : CleanCallback {

            override fun onProgress(context: Context?, command: AbstractCommand?, size: Long, total: Long) {
                listener?.onProgress(context, command, size, total)
            }

            override fun onItemFound(progress: AbstractCommand.Progress?) {
                listener?.onItemRemoved(progress)
            }

            override fun onComplete(context: Context?, command: AbstractCommand?, size: Long, total: Long) {
                listener?.onComplete(context, command, size, total)
            }

            // Queues each removed item in the list for its command type and adds its size to
            // totalSaved; a null progress or a null object is ignored.
            override fun onItemRemoved(progress: AbstractCommand.Progress?) {
                if (progress == null) return
                val info = progress.obj
                if (info != null) {
                    // 停留在当前应用，则跳过
                    var itemName = ""
                    when (progress.command) {
                        is ProcessCleaner -> {
                            if (info is AppInfo) {
                                if (info.packageName != context.packageName) {
                                    totalSaved += info.memory
                                    packageItems.add(info)
                                    itemName = info.packageName
                                }
                            }
                        }
                        is CacheCleaner -> {
                            // For CacheCleaner the object is a list, so end fires once per
                            // accepted cache item and once more after the loop, with itemName left
                            // as the last package added.
                            if (info is List<*>) {
                                info.forEach {
                                    if (it is CacheItem) {
                                        if (it.pkgName != context.packageName) {
                                            totalSaved += it.size
                                            cacheItems.add(it)
                                            itemName = it.pkgName
                                            end.invoke(false, itemName, totalSaved)
                                        }
                                    }
                                }
                            }
                        }
                        is FileCleanTask -> {
                            if (info is FileItem) {
                                totalSaved += info.size
                                mediaFiles.add(info)
                                itemName = info.displayName
                            }
                        }
                        is TempFileCleanTask -> {
                            if (info is FileItem) {
                                totalSaved += info.size
                                tempFiles.add(info)
                                itemName = info.displayName
                            }
                        }
                        is CleanScanTask -> {
                            if (info is FileItem) {
                                totalSaved += info.size
                                residualFiles.add(info)
                                itemName = info.displayName
                            }
                        }
                        is UriCleanTask -> {
                            if (info is UriCleanTask.UriItem) {
                                totalSaved += info.size
                                uriItems.add(info)
                                itemName = info.uri
                            }
                        }
                    }
                    // Runs even when nothing matched, so end then receives an empty itemName and
                    // the unchanged total.
                    progress.setSize(totalSaved)
                    end.invoke(false, itemName, totalSaved)
                    listener?.onItemRemoved(progress)
                }
            }
        }
        // Built after resultListener so that every command reports through it.
        val taskList = buildTasks(context, resultListener)
        if (needsProcessCleaner) {
            cleaningTask = ProcessCleaner(context)
            cleaningTask?.setLabel(context.getString(R.string.clean_tsk))
            cleaningTask?.setReady(true)
            cleaningTask?.setListener(resultListener)
            cleaningTask?.reset()
        }
        // While cooling is available no task is reset here, so the only reset in this call is the
        // separate ProcessCleaner's when needsProcessCleaner is set.
        if (!cooling) {
            try {
                for (task in taskList) {
                    // Commands are matched by label, so the buildTasks ProcessCleaner, labelled
                    // clean_tsk, is never reset in this loop.
                    if (task.label != context.getString(R.string.clean_tsk)) {
                        task.reset()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // With cooling available, the stored saved size is added to the running total and
        // floored at 0; otherwise the current total is written back as the new saved size.
        totalSaved = if (cooling) {
            totalSaved.plus(CleanupManager.getInstance(context.applicationContext).lastSavedSize)
                    .coerceAtLeast(0)
        } else {
            CleanupManager.getInstance(context.applicationContext).lastSavedSize = totalSaved
            totalSaved
        }
        CacheManager.recordLastCheckTime()
        // The final end call with true signals completion and carries the total after the cooling
        // adjustment.
        end.invoke(true, "", totalSaved)
    }

    private fun readLineList() {
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader(CLEAN_ALL_BY_FAKE4))
        } catch (e: Exception) {
        }
        try {
            if (reader == null) {
                reader = BufferedReader(FileReader(CLEAN_ALL_BY_FAKE6))
            }
            do {
                val line = reader.readLine() ?: break
                val items = line.split(" +".toRegex()).toTypedArray()
            } while (items.size < 0)
        } catch (e: Exception) {
        } finally {
            try {
                reader?.close()
            } catch (e: Exception) {
            }
        }
    }
}
