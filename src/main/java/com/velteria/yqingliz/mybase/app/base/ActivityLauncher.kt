/*
 * Builds and starts an Intent for an AActivity subclass from key/value pairs, and derives request
 * codes from names through their string hash.
 */
package com.velteria.yqingliz.mybase.app.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import kotlin.math.abs

/**
 * Takes the absolute hash, so "a" (hash 97) gives 97; Int.MIN_VALUE has no positive counterpart
 * and stays negative.
 */
inline fun String.absHash() = abs(hashCode())

fun <T : AActivity> Context.startAActivity(clazz: Class<T>, vararg extras: Pair<String, Any>) {
    val intent = Intent(this, clazz)
    for ((key, value) in extras) {
        // Pairs with an empty key are skipped, and values of any type not listed below are dropped
        // silently.
        if(key.isNotEmpty()) {
            // key is not empty
            when (value) {
                is String -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is Double -> intent.putExtra(key, value)
                is Float -> intent.putExtra(key, value)
                is Int -> intent.putExtra(key, value)
                is Short -> intent.putExtra(key, value)
                is Byte -> intent.putExtra(key, value)
                is Char -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is Bundle -> intent.putExtra(key, value)
                is Serializable -> intent.putExtra(key, value)
                is Parcelable -> intent.putExtra(key, value)
                else -> {
                }
            }
        }
    }
    startActivity(intent)
}

object ActivityLauncher {
    /**
     * A request code derived from a stable name, so the caller and the result handler agree on it.
     */
    fun requestCodeOf(name: String): Int = name.absHash()
}
