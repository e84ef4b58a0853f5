/*
 * Holds process-wide app state that initialize sets once: the application context, the debug,
 * forced and privacy flags, and the package name. On first run initialize also stores the
 * first-open time in SharedPreferences and caches it for getFirstOpenTime. Attribution status is
 * read from AppPrefs on every access and decides isNonOrganic. Calls made before initialize see
 * the default values.
 */
package com.velteria.yqingliz.mybase.app.base

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.webkit.WebView
import com.velteria.yqingliz.mybase.aa.base.prefs.AppPrefs
import java.util.Locale

@SuppressLint("StaticFieldLeak")
object AppContext {
    private var appContext: Context? = null
    private var appPackage = "com.cleanmasterfifo.wifimanager.mybase.aa.base"
    private var debuggable = false
    private var forceNonOrganic = false
    private var privacyAccepted = false
    private var hideAgreements = false

    @JvmStatic
    fun initialize(
        applicationContext: Application,
        isDebuggable: Boolean,
        isForceNonOrganic: Boolean,
        isPrivacyAccepted: Boolean,
        shouldHideAgreements: Boolean
    ) {
        appContext = applicationContext
        debuggable = isDebuggable
        forceNonOrganic = isForceNonOrganic
        privacyAccepted = isPrivacyAccepted
        hideAgreements = shouldHideAgreements
        appPackage = applicationContext.packageName
        // 记录首次打开时间
        val prefs = applicationContext.getSharedPreferences("first_open", Context.MODE_PRIVATE)
        // A value of 0 means nothing was stored yet, so only the first launch writes; later
        // launches reuse the stored time.
        val saved = prefs.getLong("first_open_time", 0L)
        if (saved == 0L) {
            val now = System.currentTimeMillis()
            prefs.edit().putLong("first_open_time", now).apply()
            firstOpenTimeCache = now
        } else {
            firstOpenTimeCache = saved
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = processName(applicationContext)
            // Uses processName's result as the WebView data directory suffix whenever it differs
            // from the package name; this has to happen before the process creates any WebView.
            if (applicationContext.packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
    }

    private var firstOpenTimeCache: Long = 0L

    @JvmStatic
    fun getFirstOpenTime(): Long {
        // If initialize was never called, both the cache and the context are unset, so the current
        // time is returned instead.
        if (firstOpenTimeCache != 0L) return firstOpenTimeCache
        val ctx = appContext ?: return System.currentTimeMillis()
        val prefs = ctx.getSharedPreferences("first_open", Context.MODE_PRIVATE)
            ?: return System.currentTimeMillis()
        return prefs.getLong("first_open_time", System.currentTimeMillis())
    }

    @JvmStatic
    val afStatus: String
        get() {
            return AppPrefs.getStringValue("af_status", "")}

    @JvmStatic
    val isNonOrganicOrForced: Boolean
        get() = isNonOrganic || forceNonOrganic

    @JvmStatic
    val isNonOrganic: Boolean
        get() = afStatus.isNotEmpty() && afStatus.lowercase(Locale.US) != "organic"

    @JvmStatic
    val packageName: String
        get() = appPackage

    @JvmStatic
    fun isPrivacyAccepted(): Boolean = privacyAccepted

    @JvmStatic
    fun shouldHideAgreements(): Boolean = hideAgreements

    @JvmStatic
    fun getContext(): Context? = appContext

    @JvmStatic
    val isDebuggable: Boolean
        get() = debuggable

    // 当前未解析进程名，始终返回空字符串
    fun processName(context: Context): String {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return ""
    }
}
