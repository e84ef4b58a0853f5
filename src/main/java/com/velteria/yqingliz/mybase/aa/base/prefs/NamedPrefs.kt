/*
 * Wraps one SharedPreferences file, named by the subclass, with typed getters and a putValue that
 * picks the editor call by the value's runtime type. Every call looks the file up again through
 * AppContext, and this class keeps no reference to it.
 */
package com.velteria.yqingliz.mybase.aa.base.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * 基类：允许外部传入自定义的 SharedPreferences 文件名
 */
open class NamedPrefs(private val prefsName: String) {

    /**
     * Returns null while AppContext has no context; then each getter returns its default and
     * putValue writes nothing.
     */
    private fun getPreferences(): SharedPreferences? {
        return com.velteria.yqingliz.mybase.app.base.AppContext.getContext()?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    }

    /**
     * 获取Boolean值
     */
    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return getPreferences()?.getBoolean(key, defaultValue) ?: defaultValue
    }

    /**
     * 获取Int值
     */
    fun getInt(key: String, defaultValue: Int): Int {
        return getPreferences()?.getInt(key, defaultValue) ?: defaultValue
    }

    /**
     * 获取Long值
     */
    fun getLong(key: String, defaultValue: Long): Long {
        return getPreferences()?.getLong(key, defaultValue) ?: defaultValue
    }

    /**
     * 获取String值（默认值为空字符串）
     */
    fun getStringValue(key: String, defaultValue: String = ""): String {
        return getPreferences()?.getString(key, defaultValue) ?: defaultValue
    }

    /**
     * 存储值的方法
     * @param key 键
     * @param value 值，支持 String、Boolean、Int、Long、Float 等类型
     */
    fun putValue(key: String, value: Any) {
        getPreferences()?.edit()?.apply {
            when (value) {
                is String -> putString(key, value)
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                else -> putString(key, value.toString()) // 对其他类型转为String存储
            }
            // This is Editor.apply(), not the scope function around it: the edit reaches memory at
            // once and disk in the background.
            apply()
        }
    }
}
