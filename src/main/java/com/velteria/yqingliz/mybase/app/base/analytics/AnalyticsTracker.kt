package com.velteria.yqingliz.mybase.app.base.analytics

import com.velteria.yqingliz.mybase.aa.base.analytics.logInfo

/**
 * Page tracking. No analytics service is bundled, so page events only go to the log.
 */
class AnalyticsTracker {
    companion object {
        private const val TAG = "AnalyticsTracker"
        /**
         * The default lazy is synchronized, so one tracker is made on first use.
         */
        val instance by lazy { AnalyticsTracker() }
    }

    /**
     * The name is logged exactly as given.
     */
    fun trackPageBegin(name: String) {
        "page begin: $name".logInfo(TAG)
    }

    /**
     * The name is logged exactly as given.
     */
    fun trackPageEnd(name: String) {
        "page end: $name".logInfo(TAG)
    }
}
