package com.velteria.yqingliz.mybase.aa.base.analytics

import android.util.Log

/**
 * The default tag is the same one logError uses, so both show under one filter.
 */
fun String.logInfo(tag: String = "yqingliz") {
    Log.i(tag, this)
}

/**
 * The stack trace is logged with the message, which may be null.
 */
fun logError(e: Throwable) {
    Log.e("yqingliz", e.message, e)
}
