/*
 * Defines an activity that shows a CompatLayoutBinding, with inflateBinding building it from the
 * activity's layoutInflater and BaseActivity invoking both overrides. Each override first opens
 * fake4File, falling back to fake6File when that open throws. It then reads lines until the first
 * one is read, splitting it on runs of spaces and keeping nothing. Exceptions from opening,
 * reading and closing are all swallowed, so the outcome never depends on the files. initView
 * closes with a call to PYzActivity.getLabel() whose result is discarded. The companion holds a
 * constant label like the other activities.
 */
package com.velteria.yqingliz.act

import android.os.Bundle
import com.velteria.yqingliz.binding.CompatLayoutBinding
import com.velteria.yqingliz.mybase.app.base.BaseActivity
import java.io.BufferedReader
import java.io.FileReader

class OYzActivity : BaseActivity<CompatLayoutBinding>() {


    override fun initView(savedInstanceState: Bundle?) {
        // Reads the first line of whichever file can be opened; all failures are ignored
        var br: BufferedReader? = null
        try {
            // On failure br remains null, which selects the fake6File branch next.
            br = BufferedReader(FileReader("fake4File"))
        } catch (e: java.lang.Exception) {
        }
        try {
            if (br == null) br = BufferedReader(FileReader("fake6File"))
            var sCurrentLine: String
            while (br.readLine().also { sCurrentLine = it } != null) {
                val arr = sCurrentLine.split(" +".toRegex()).toTypedArray()
                if (arr.size >= 0) {
                    break
                }
            }
        } catch (e: java.lang.Exception) {
        } finally {
            try {
                // Closing is guarded separately so an error here, including a null br, cannot
                // escape finally.
                br!!.close()
            } catch (e: java.lang.Exception) {
            }
        }
        // The returned value is not stored or used.
        PYzActivity.getLabel()
    }

    override fun inflateBinding(): CompatLayoutBinding {
        var br: BufferedReader? = null
        try {
            br = BufferedReader(FileReader("fake4File"))
        } catch (e: java.lang.Exception) {
        }
        try {
            if (br == null) br = BufferedReader(FileReader("fake6File"))
            var sCurrentLine: String
            while (br.readLine().also { sCurrentLine = it } != null) {
                val arr = sCurrentLine.split(" +".toRegex()).toTypedArray()
                if (arr.size >= 0) {
                    break
                }
            }
        } catch (e: java.lang.Exception) {
        } finally {
            try {
                br!!.close()
            } catch (e: java.lang.Exception) {
            }
        }
        // Only this step affects the activity; the file probe above leaves no state behind.
        return CompatLayoutBinding.inflate(layoutInflater)
    }

    companion object {
        val label: String
            get() = "asd"
    }
}
