/*
 * An activity on BaseActivity with CompatLayoutBinding, where inflateBinding returns the inflated
 * layout and initView performs setup. Both first try to read a local file, with a fallback path
 * and every Exception swallowed, before their real work. initView then calls FYzActivity's
 * companion getLabel and ignores the string. Its own Defaults companion exposes a constant label
 * reachable as BYzActivity.getLabel().
 */
package com.velteria.yqingliz.act

import android.os.Bundle
import com.velteria.yqingliz.binding.CompatLayoutBinding
import com.velteria.yqingliz.mybase.app.base.BaseActivity
import java.io.BufferedReader
import java.io.FileReader

class BYzActivity : BaseActivity<CompatLayoutBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        // Reads and splits a line from a local file; the result is not used
        try {
            ((try {
                // If this open throws, null sends the elvis to the second path; a throw there
                // lands in the outer catch.
                BufferedReader(FileReader("fake4File"))
            } catch (e: Exception) {
                null
            }) ?: BufferedReader(FileReader("fake6File"))).let { reader ->
                try {
                    do {
                        // End of file yields null and breaks; otherwise one line is split on
                        // spaces and the loop exits, as a size is never negative.
                        val segments = reader.readLine()?.split(" +".toRegex())?.toTypedArray() ?: break
                    } while (segments.size < 0)
                } finally {
                    reader.close()
                }
            }
        } catch (e: Exception) {
        }
        // Calls FYzActivity's Defaults companion; nothing uses the result.
        FYzActivity.getLabel()
    }

    companion object Defaults {
        /**
         * Constant label; called from AsYzActivcity.initView without creating this activity.
         */
        fun getLabel(): String {
            return "asd"
        }
    }

    override fun inflateBinding(): CompatLayoutBinding {
        // Reads and splits a line from a local file; the result is not used
        try {
            ((try {
                BufferedReader(FileReader("fake4File"))
            } catch (e: Exception) {
                null
            }) ?: BufferedReader(FileReader("fake6File"))).let { reader ->
                try {
                    do {
                        val segments = reader.readLine()?.split(" +".toRegex())?.toTypedArray() ?: break
                    } while (segments.size < 0)
                } finally {
                    reader.close()
                }
            }
        } catch (e: Exception) {
        }
        // Binding inflation does not depend on the file read, which is caught above.
        return CompatLayoutBinding.inflate(layoutInflater)
    }
}
