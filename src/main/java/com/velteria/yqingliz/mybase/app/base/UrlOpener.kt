package com.velteria.yqingliz.mybase.app.base

import android.content.Context
import android.content.Intent
import android.net.Uri

object UrlOpener {
    fun openUrl(context: Context, url: String) {
        // startActivity throws ActivityNotFoundException when no app can view the url.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
