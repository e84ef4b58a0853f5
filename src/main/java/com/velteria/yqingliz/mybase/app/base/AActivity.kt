/*
 * Gives activities shared helpers for runtime permissions and window styling: status bar color and
 * icon contrast, window alpha with dimming, and a transparent status bar, plus small View-taking
 * wrappers and self-casts. askPermission and hasPermissions judge a request by its first
 * permission only. askPermission sends the outcome to onRequestPermissionsResult instead of
 * running its callback. The styling methods write straight to the activity's window, so they need
 * an attached window, and each one checks the API level where its flag exists.
 */
package com.velteria.yqingliz.mybase.app.base

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

open class AActivity : AppCompatActivity() {
    /**
     * Runs runnable at once when the first permission is already granted or the device is below
     * API 23; otherwise it requests the whole array. An empty array throws on permissions[0].
     */
    fun askPermission(
        permissions: Array<String>,
        requestCode: Int,
        runnable: (() -> Unit)? = null
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    permissions[0]
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                var finalPermissions = permissions
                // When AppContext reports a non-organic or forced state, READ_PHONE_STATE is
                // appended to the request, so a three-permission array becomes four.
                val needReadPhone = AppContext.isNonOrganicOrForced
                if (needReadPhone) {
                    finalPermissions = permissions + "android.permission.READ_PHONE_STATE"
                }
                // The result arrives in onRequestPermissionsResult with requestCode; runnable is
                // not run on this path.
                ActivityCompat.requestPermissions(
                    this,
                    finalPermissions,
                    requestCode
                )
            } else if (runnable != null) {
                runnable()
            }
        } else if (runnable != null) {
            runnable()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Below API 23 permissions are granted at install time, so this returns true; from API 23 on,
     * only permissions[0] is checked.
     */
    fun hasPermissions(permissions: Array<String>): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.checkSelfPermission(
                this,
                permissions[0]
            ) == PackageManager.PERMISSION_GRANTED
        }
        return true
    }

    fun hasStoragePermission(): Boolean {
        return hasPermissions(arrayOf("android.permission.READ_EXTERNAL_STORAGE"))
    }

    /**
     * 设置状态栏颜色
     */
    fun setStatusBarColor(@ColorInt colorInt: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 允许提供绘制背景的系统栏
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = colorInt
        }
    }

    /**
     * 设置状态栏颜色
     */
    fun setStatusBarColorRes(@ColorRes colorRes: Int) {
        setStatusBarColor(ContextCompat.getColor(this, colorRes))
    }

    /**
     * 设置顶部状态栏黑色字体（适配 6.0及以上的手机）
     */
    fun setLightStatusBar(isLightMode: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Sets or clears only the light-status-bar bit and keeps any other flags already on
            // the decor view.
            window.decorView.systemUiVisibility =
                if (isLightMode) window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                else window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    /**
     * 透明度 1：不透明 0 : 透明
     */
    fun setWindowAlpha(alpha: Float) {
        // Values outside 0..1, such as 1.5, are ignored and leave the window unchanged.
        if (alpha < 0 || alpha > 1) {
            return
        }
        val params = window.attributes
        params.alpha = alpha
        // A fully opaque window turns dimming behind it off; any lower value, say 0.6, turns it
        // on.
        if (params.alpha == 1f) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // Reassigning the attributes is what makes the window apply the edited params.
        window.attributes = params
    }

    /**
     * 透明状态栏
     */
    fun setTransparentStatusBar() {
        // Any exception is swallowed, so a failure partway through can leave some flags applied
        // and others not.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                val decor = window.decorView
                // Layout-fullscreen plus layout-stable lets content draw under the status bar,
                // which is made transparent next.
                decor.systemUiVisibility =
                    decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                window.statusBarColor = Color.TRANSPARENT
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The View parameter gives these methods the shape an android:onClick handler needs.
     */
    fun onBackPressed(view: View) {
        onBackPressed()
    }

    fun emptyClick(view: View) {
        // Empty method
    }

    fun asActivity(): AActivity = this

    fun asContext(): Context = this
}
