/*
 * Base for screens backed by a ViewBinding. onCreate secures the window outside debug builds,
 * inflates and shows the binding, calls initView, then subscribes the activity to EventLiveData.
 * Each event it receives goes to onEvent on the main thread, and exceptions are logged. Permission
 * results are sent back out through EventLiveData, so code that called askPermission can match
 * them by request code.
 */
package com.velteria.yqingliz.mybase.app.base

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.velteria.yqingliz.mybase.aa.base.analytics.logError
import com.velteria.yqingliz.mybase.app.base.event.EventLiveData
import com.velteria.yqingliz.mybase.app.base.event.EventMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseActivity<VB : ViewBinding> : AActivity(), Observer<EventMessage> {

    abstract fun inflateBinding(): VB
    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * Assigned in onCreate before initView runs; reading it any earlier throws.
     */
    lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            if (!AppContext.isDebuggable) {
                // FLAG_SECURE blocks screenshots and display on non-secure screens; if setting it
                // fails, the error is ignored so the screen still opens.
                window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        } catch (e: Exception) {
        }
        binding = inflateBinding()
        setContentView(binding.root)
        initView(savedInstanceState)
        EventLiveData.observe(this, this)
    }

    open fun onEvent(event: EventMessage) {
    }

    override fun onChanged(value: EventMessage?) {
        // collect globals event.
        value?.let {
            // Launching in lifecycleScope ties the handler to this activity, so it is cancelled
            // once the activity is destroyed.
            lifecycleScope.launch(Dispatchers.Main) {
                try {
                    onEvent(it)
                } catch (e: Exception) {
                    logError(e)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 反馈权限结果给使用类
        EventLiveData.send("BASE_EVENT_PERMISSION_RESULT", requestCode, permissions, grantResults)
    }

    /**
     * 隐藏系统导航栏（沉浸式）
     */
    protected open fun applyLegacyUiFlags() {
        try {
            val sdk = Build.VERSION.SDK_INT
            if (sdk in Build.VERSION_CODES.HONEYCOMB_MR1..Build.VERSION_CODES.JELLY_BEAN_MR2) {
                window.decorView.systemUiVisibility = View.GONE
            } else if (sdk >= Build.VERSION_CODES.KITKAT) {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Must run before setContentView, which onCreate calls, so a subclass has to call it before
     * super.onCreate.
     */
    fun requestFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }
}
