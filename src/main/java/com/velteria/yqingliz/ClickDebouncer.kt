/*
 * Flags clicks that arrive too soon after the previous one, using one shared last-click time.
 */
package com.velteria.yqingliz

object ClickDebouncer {
    private var lastClickTime: Long = 0

    fun isRapidClick(): Boolean = isRapidClickWithin(500)

    fun isRapidClickWithin(intervalMillis: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        // With 500 ms, a 300 ms gap counts as rapid and a 0 ms gap does not; both branches record
        // the current time.
        return if (intervalMillis > currentTime - lastClickTime &&
            currentTime - lastClickTime >= 1
        ) {
            lastClickTime = currentTime
            true
        } else {
            lastClickTime = currentTime
            false
        }
    }
}
