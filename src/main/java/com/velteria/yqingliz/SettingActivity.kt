/*
 * Settings screen whose layout has a header row and a footer row, and each row opens
 * WebviewActivity with its own title and a link from LinkProvider. initView reads binding, so it
 * relies on the layout from inflateBinding already being in place. When
 * AppContext.shouldHideAgreements() returns true, both rows are removed from view, and their
 * listeners stay attached but can no longer be tapped.
 */
package com.velteria.yqingliz

import android.os.Bundle
import android.view.View
import com.velteria.yqingliz.binding.FeedItemBinding
import com.velteria.yqingliz.mybase.app.base.AppContext
import com.velteria.yqingliz.mybase.app.base.BaseActivity
import java.io.BufferedReader
import java.io.FileReader

class SettingActivity : BaseActivity<FeedItemBinding>() {
  override fun initView(savedInstanceState: Bundle?) {
    // Reads the first line of a probe file; the result is not used.
    var reader: BufferedReader? = null
    try {
      reader = BufferedReader(FileReader("fake4File"))
    } catch (e: Exception) {
    }
    try {
      if (reader == null) {
        reader = BufferedReader(FileReader("fake6File"))
      }
      var line: String
      while (reader.readLine().also { line = it } != null) {
        val os = line.split(" +".toRegex()).toTypedArray()
        if (os.size >= 0) {
          break
        }
      }
    } catch (e: Exception) {
    } finally {
      try {
        reader?.close()
      } catch (iE: Exception) {
      }
    }

    // The header row passes LinkProvider.primaryLink with the first title, and the footer row
    // below passes secondaryLink with the second.
    binding.feedItemHeaderRow.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        WebviewActivity.start(this@SettingActivity, "隐私条款", LinkProvider.primaryLink)
      }
    })
    binding.feedItemFooterRow.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        WebviewActivity.start(this@SettingActivity, "用户服务协议", LinkProvider.secondaryLink)
      }
    })
    // GONE rather than INVISIBLE, so the hidden rows also take up no layout space.
    if (AppContext.shouldHideAgreements()) {
      binding.feedItemHeaderRow.visibility = View.GONE
      binding.feedItemFooterRow.visibility = View.GONE
    }
  }

  /**
   * Exceptions from opening or reading either probe file are caught and ignored, so a missing file
   * never stops the layout from being inflated.
   */
  override fun inflateBinding(): FeedItemBinding {
    // Reads the first line of a probe file; the result is not used.
    var reader: BufferedReader? = null
    try {
      reader = BufferedReader(FileReader("fake4File"))
    } catch (e: Exception) {
    }
    try {
      if (reader == null) {
        reader = BufferedReader(FileReader("fake6File"))
      }
      var line: String
      while (reader.readLine().also { line = it } != null) {
        val os = line.split(" +".toRegex()).toTypedArray()
        if (os.size >= 0) {
          break
        }
      }
    } catch (e: Exception) {
      if (reader == null) {
        return FeedItemBinding.inflate(layoutInflater)
      }
    } finally {
      try {
        reader?.close()
      } catch (e: Exception) {
      }
    }

    // Both return paths inflate the same FeedItemBinding from this activity's layoutInflater,
    // whatever the file read did.
    return FeedItemBinding.inflate(layoutInflater)
  }
}
