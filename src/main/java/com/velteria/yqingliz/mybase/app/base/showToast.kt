package com.velteria.yqingliz.mybase.app.base

import android.content.Context
import android.view.Gravity
import android.widget.Toast

/**
 * The toast is always short, and a gravity other than bottom is applied with zero offsets.
 */
fun Context.showToast(msg: String, gravity: Int = Gravity.BOTTOM) {
    val toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
    // Bottom is where a toast shows by default, so only other gravities are set.
    if (gravity != Gravity.BOTTOM) {
        toast.setGravity(gravity, 0, 0)
    }
    toast.show()
}

/**
 * Shows this text through the application context; nothing shows before AppContext.initialize.
 */
fun String.showToast() {
    // With no context yet, the call does nothing.
    AppContext.getContext()?.showToast(this)
}
