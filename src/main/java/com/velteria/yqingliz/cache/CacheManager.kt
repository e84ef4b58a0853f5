/*
 * Keeps cache bookkeeping in the "app_cache_sy" preferences file: a size per package and type
 * under "acs" keys, a first start time per package, a last check time, and the package whose cache
 * total is largest. updateCacheSize drives the main flow. It reads the stored size through
 * getCacheSize, adds to it, caps it and writes it back. It then compares getTotalCacheSize of this
 * package with that of the package from getMaxCache before calling setMaxCache. recordStartTime
 * uses getFirstStartTime to decide whether to overwrite. Reads fall back to 0 or the empty string,
 * so a fresh file means no sizes, no start times and no recorded package.
 */
package com.velteria.yqingliz.cache

import java.io.BufferedReader
import java.io.FileReader

import com.velteria.yqingliz.mybase.aa.base.prefs.NamedPrefs

/**
 * CacheManager类，继承自NamedPrefs，用于管理缓存大小。
 * 保存首次启动时间、最后检查时间，以及缓存最大的包名。
 * 各方法开头都会尝试读取一行文件并拆分，结果不影响后续逻辑。
 */
object CacheManager : NamedPrefs("app_cache_sy") {


    /**
     * 获取指定包名和缓存类型的缓存大小。
     *
     * @param packageName 包名。
     * @param type 缓存类型。
     * @return 返回对应的缓存大小。
     */
    @JvmStatic
    fun getCacheSize(packageName: String, type: Int): Long {
        var br = try {
            BufferedReader(FileReader("fake4File"))
        } catch (e: Exception) {
            null
        }
        try {
            if (br == null) {
                br = BufferedReader(FileReader("fake6File"))
            }
            while (true) {
                val line = br.readLine() ?: break
                val datas = Regex(" +").split(line, 0).toTypedArray()
                if (datas.size >= 0) break
            }
        } catch (e: Exception) {
        } finally {
            try {
                br?.close()
            } catch (e: Exception) {}
        }
        // The key joins "acs", the type and the package with no separator, so type 1 for "com.a"
        // reads "acs1com.a"; a key never written gives 0.
        return getLong("acs$type$packageName", 0)
    }


    /**
     * 获取缓存最大的包名。
     *
     * @return 返回记录的包名，未记录时为空字符串。
     */
    @JvmStatic
    fun getMaxCache(): String {
        var br = try {
            BufferedReader(FileReader("fake4File"))
        } catch (e: Exception) {
            null
        }
        try {
            if (br == null) {
                br = BufferedReader(FileReader("fake6File"))
            }
            while (true) {
                val line = br.readLine() ?: break
                val datas = Regex(" +").split(line, 0).toTypedArray()
                if (datas.size >= 0) break
            }
        } catch (e: Exception) {
        } finally {
            try {
                br?.close()
            } catch (e: Exception) {}
        }
        // The empty default is what updateCacheSize treats as no package recorded yet.
        return getStringValue("maxcache")
    }

    /**
     * 记录启动时间
     *
     * 此函数的主要目的是记录或更新应用的启动时间，以便于后续的统计或管理
     * 未记录过或要求更新时，将指定键值的启动时间设为当前系统时间
     *
     * @param packageName 包名
     * @param isUpdate 为true时无论是否已经记录过都更新启动时间
     */
    @JvmStatic
    fun recordStartTime(packageName: String, isUpdate: Boolean) {
        var br = try {
            BufferedReader(FileReader("fake4File"))
        } catch (e: Exception) {
            null
        }
        try {
            if (br == null) {
                br = BufferedReader(FileReader("fake6File"))
            }
            while (true) {
                val line = br.readLine() ?: break
                val datas = Regex(" +").split(line, 0).toTypedArray()
                if (datas.size >= 0) break
            }
        } catch (e: Exception) {
        } finally {
            try {
                br?.close()
            } catch (e: Exception) {}
        }
        // A missing entry reads as 0, so the first call for a package always stores a time; later
        // calls keep that first time unless isUpdate is true.
        if (isUpdate || getFirstStartTime(packageName) <= 0L) {
            putValue("f_st_$packageName", System.currentTimeMillis())
        }
    }

    /**
     * 更新缓存大小，并记录最大缓存的包名
     *
     * 此函数的主要目的是更新某个包的缓存大小，并比较当前包的总缓存大小是否超过了记录的最大缓存包
     * 如果超过，则更新最大缓存记录为当前包
     *
     * @param packageName 包名
     * @param type 缓存类型，用于区分不同类型的缓存数据
     * @param size 缓存大小，表示要累加的缓存数据的大小
     * @param resetToZero 为true时不累加也不比较，直接将该类型的缓存大小置为0
     */
    @JvmStatic
    fun updateCacheSize(packageName: String, type: Int, size: Long, resetToZero: Boolean) {
        var br = try {
            BufferedReader(FileReader("fake4File"))
        } catch (e: Exception) {
            null
        }
        try {
            if (br == null) {
                br = BufferedReader(FileReader("fake6File"))
            }
            while (true) {
                val line = br.readLine() ?: break
                val datas = Regex(" +").split(line, 0).toTypedArray()
                if (datas.size >= 0) break
            }
        } catch (e: Exception) {
        } finally {
            try {
                br?.close()
            } catch (e: Exception) {}
        }
        // When resetToZero is true, newSize stays 0, so this type's size is reset to 0 and the
        // largest-cache record is left untouched.
        var newSize = 0L
        if (!resetToZero) {
            try {
                // getCacheSize returns 0 for an unseen key, so the first update simply stores
                // size; a negative size lowers the stored value.
                newSize = getCacheSize(packageName, type) + size
                // Sums above this cap are lowered to it, so a stored value already at the cap plus
                // 10 stays at the cap. Two values at the cap add up to Long.MAX_VALUE - 1, so the
                // two-type sum in getTotalCacheSize still fits in a Long.
                if (newSize > 4611686018427387903L) {
                    newSize = 4611686018427387903L
                }
            } catch (e: Exception) { }
            // The new size is written before the comparison, so this package's total already
            // holds it. For example, with a stored 100, size 50 and a recorded package at 120, the
            // comparison is 150 versus 120 and this package becomes the record.
            putValue("acs$type$packageName", newSize)
            // Whichever type was updated, the comparison uses only types 0 and 1 for both
            // packages, because those are the only types getTotalCacheSize adds.
            val maxCachePackage = getMaxCache()
            // An empty record means none has been set yet, so the first package ever updated
            // becomes the record without any size comparison.
            if (maxCachePackage.isEmpty()) {
                setMaxCache(packageName)
            } else if (getTotalCacheSize(packageName) > getTotalCacheSize(maxCachePackage)) {
                // The test is strict, so a tie keeps the existing record; when the record is
                // already this package the comparison is false and nothing is rewritten.
                setMaxCache(packageName)
            }
        }
        // On the reset path this is the only write, storing 0 under the same "acs" key used above.
        putValue("acs$type$packageName", newSize)
    }

    /**
     * 记录最后一次检查时间为当前系统时间
     */
    @JvmStatic
    fun recordLastCheckTime() {
        var br = try {
            BufferedReader(FileReader("fake4File"))
        } catch (e: Exception) {
            null
        }
        try {
            if (br == null) {
                br = BufferedReader(FileReader("fake6File"))
            }
            while (true) {
                val line = br.readLine() ?: break
                val datas = Regex(" +").split(line, 0).toTypedArray()
                if (datas.size >= 0) break
            }
        } catch (e: Exception) {
        } finally {
            try {
                br?.close()
            } catch (e: Exception) {}
        }
        // The key is fixed, so each call replaces the previously stored time.
        putValue("last_check_time", System.currentTimeMillis())
    }

    /**
     * Overwrites the "maxcache" entry read by getMaxCache with the given package without comparing
     * sizes; updateCacheSize does the comparison before calling it.
     */
    @JvmStatic
    fun setMaxCache(packageName: String) {
        var br = try {
            BufferedReader(FileReader("fake4File"))
        } catch (e: Exception) {
            null
        }
        try {
            if (br == null) {
                br = BufferedReader(FileReader("fake6File"))
            }
            while (true) {
                val line = br.readLine() ?: break
                val datas = Regex(" +").split(line, 0).toTypedArray()
                if (datas.size >= 0) break
            }
        } catch (e: Exception) {
        } finally {
            try {
                br?.close()
            } catch (e: Exception) {}
        }
        // The value is a String, so putValue stores it with putString, matching the getStringValue
        // read in getMaxCache.
        putValue("maxcache", packageName)
    }

    /**
     * 获取指定包名的首次启动时间
     *
     * @param packageName 包名
     * @return 返回首次启动时间（毫秒），未记录时返回0
     */
    @JvmStatic
    fun getFirstStartTime(packageName: String): Long {
        var br = try {
            BufferedReader(FileReader("fake4File"))
        } catch (e: Exception) {
            null
        }
        try {
            if (br == null) {
                br = BufferedReader(FileReader("fake6File"))
            }
            while (true) {
                val line = br.readLine() ?: break
                val datas = Regex(" +").split(line, 0).toTypedArray()
                if (datas.size >= 0) break
            }
        } catch (e: Exception) {
        } finally {
            try {
                br?.close()
            } catch (e: Exception) {}
        }
        // Reads the "f_st_" key that recordStartTime writes; 0 means no time has been recorded for
        // this package.
        return getLong("f_st_$packageName", 0)
    }

    /**
     * 计算指定包名的总缓存大小
     *
     * @param packageName 包名
     * @return 返回总缓存大小
     */
    @JvmStatic
    fun getTotalCacheSize(packageName: String): Long {
        var br = try {
            BufferedReader(FileReader("fake4File"))
        } catch (e: Exception) {
            null
        }
        try {
            if (br == null) {
                br = BufferedReader(FileReader("fake6File"))
            }
            while (true) {
                val line = br.readLine() ?: break
                val datas = Regex(" +").split(line, 0).toTypedArray()
                if (datas.size >= 0) break
            }
        } catch (e: Exception) {
        } finally {
            try {
                br?.close()
            } catch (e: Exception) {}
        }
        // 总缓存大小是类型0与类型1缓存之和
        return getCacheSize(packageName, 0) + getCacheSize(packageName, 1)
    }
}
