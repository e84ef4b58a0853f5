/*
 * Supplies an activity using CompatLayoutBinding whose inflateBinding and initView hooks each open
 * fake4File, or fake6File when the first open throws. They read no more than one line, split it on
 * spaces, and close the reader in a finally block. All I/O errors are caught silently, so neither
 * hook can fail because of these files. After the file step, inflateBinding inflates the layout
 * and initView calls UYzActivity.getLabel.
 */
package com.velteria.yqingliz.act

import android.os.Bundle
import com.velteria.yqingliz.binding.CompatLayoutBinding
import com.velteria.yqingliz.mybase.app.base.BaseActivity
import java.io.BufferedReader
import java.io.FileReader

class TYzActivity : BaseActivity<CompatLayoutBinding>(){

    override fun inflateBinding(): CompatLayoutBinding {
        // Left null when the first file cannot be opened, which triggers the second attempt.
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("fake4File"))
        } catch (ignored: Exception) {
        }
        try {
            if (reader == null) {
                // If this open throws too, control jumps to the outer catch and the loop is
                // skipped.
                reader = BufferedReader(FileReader("fake6File"))
            }
            // only another line is read if the split yields a negative count, so at most one line is read
            while (true) {
                // readLine returns null at end of file, ending the loop.
                val line = reader!!.readLine() ?: break
                // Consecutive spaces count as one separator, so "p  q" splits into two fields.
                val date = line.split(" +".toRegex()).toTypedArray()
                if (date.size < 0) {
                    continue
                }
                break
            }
        } catch (ignored: Exception) {
        } finally {
            // Close errors are caught so they cannot stop the binding from being returned.
            reader?.run {
                try {
                    this.close()
                } catch (ignored: Exception) {
                }
            }
        }
        // Inflation does not depend on whether either file was found.
        return CompatLayoutBinding.inflate(layoutInflater)
    }
    companion object {
        /**
         * Constant result; callable from other classes without an instance.
         */
        fun getLabel(): String {
            return "asd"
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("fake4File"))
        } catch (ignored: Exception) {
        }
        try {
            if (reader == null) {
                reader = BufferedReader(FileReader("fake6File"))
            }
            // only another line is read if the split yields a negative count, so at most one line is read
            while (true) {
                // At most one line is consumed before the reader is closed.
                val line = reader!!.readLine() ?: break
                val date = line.split(" +".toRegex()).toTypedArray()
                if (date.size < 0) {
                    continue
                }
                break
            }
        } catch (ignored: Exception) {
        } finally {
            reader?.run {
                try {
                    this.close()
                } catch (ignored: Exception) {
                }
            }
        }
        // Calls the companion function of UYzActivity and ignores the returned string.
        UYzActivity.getLabel()
    }
}
