/*
 * Shows a titled page in a WebView, taking the title and url from the launching intent. initView
 * first configures the WebView settings and blocks long presses. If no url was passed, it then
 * finishes at once. Otherwise it colours the status bar, sets the title and loads the page.
 */
package com.velteria.yqingliz

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velteria.yqingliz.binding.WebPanelBinding
import com.velteria.yqingliz.mybase.app.base.BaseActivity

class WebviewActivity : BaseActivity<WebPanelBinding>() {
    
    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {

        binding.articlePanelWebView.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            //允许通过 content:// 访问内容
            allowContentAccess = true
            //不允许 file:// 页面中的脚本访问其他本地文件
            allowFileAccessFromFileURLs = false
            //不允许 file:// 页面中的脚本访问任意来源
            allowUniversalAccessFromFileURLs = false
            domStorageEnabled = true
            databaseEnabled = true
            useWideViewPort = true
        }
        binding.articlePanelWebView!!.loadUrl(binding.articlePanelWebView!!.url)

        binding.articlePanelWebView!!.setOnLongClickListener {
            // Returning true consumes the long press, so the default long-click handling is
            // skipped.
            true
        }
        val url = intent.getStringExtra("url")
        // A missing or empty url extra ends the activity before the status bar or title is
        // touched.
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        setStatusBarColorRes(R.color.color_status_bar)

        binding.articlePanelTitleText.text = intent.getStringExtra("title")
        binding.articlePanelWebView!!.loadUrl(url ?: "")
        binding.articlePanelWebView!!.setOnLongClickListener { true }
    }

    /**
     * Inflates the layout holding the title text and the WebView that initView uses.
     */
    override fun inflateBinding(): WebPanelBinding {
        return WebPanelBinding.inflate(layoutInflater)
    }

    /**
     * Passes both extras that initView reads; an empty url makes the activity finish straight
     * away.
     */
    companion object Launcher {
        fun start(context: Context, title: String, url: String) {
            val intent = Intent(context, WebviewActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }
}
