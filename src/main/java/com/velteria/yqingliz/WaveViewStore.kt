/*
 * Persists three values under the wave_view prefs name through the inherited NamedPrefs getLong,
 * getInt and putValue, with zero passed as each default.
 */
package com.velteria.yqingliz

import com.velteria.yqingliz.mybase.aa.base.prefs.NamedPrefs

object WaveViewStore : NamedPrefs("wave_view") {
    @JvmStatic
    var lastCleanTime: Long
        get() = getLong("lastCleanTime", 0L)
        set(value) {
            putValue("lastCleanTime", value)
        }

    @JvmStatic
    var lastNumber: Int
        get() = getInt("lastNumber", 0)
        set(value) {
            putValue("lastNumber", value)
        }

    @JvmStatic
    var lastRandomTime: Long
        get() = getLong("lastRandomTime", 0L)
        set(value) {
            putValue("lastRandomTime", value)
        }
}
