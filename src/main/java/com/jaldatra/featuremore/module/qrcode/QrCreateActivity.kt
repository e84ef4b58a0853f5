/*
 * Screen that turns typed text into a QR code bitmap and lets the user share it. Tapping the
 * action button hides the keyboard, then encodes the text on the IO dispatcher at the right icon's
 * current height. On the main thread it shows the bitmap in the right icon, reveals the cancel
 * button and stores the bitmap in qrBitmap. The cancel button shares whatever qrBitmap holds, so
 * it does nothing until an encode has succeeded, and onDestroy recycles that same bitmap.
 */
package com.jaldatra.featuremore.module.qrcode

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder
import com.bumptech.glide.Glide
import com.jaldatra.featuremore.R
import com.velteria.yqingliz.binding.SearchBarLayoutBinding
import com.velteria.yqingliz.mybase.app.base.BaseActivity
import com.velteria.yqingliz.mybase.app.base.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QrCreateActivity : BaseActivity<SearchBarLayoutBinding>() {
    companion object {
        /**
         * Launches the screen with a plain intent that carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, QrCreateActivity::class.java))
        }
    }

    /**
     * Last successfully encoded QR bitmap; it stays null until an encode succeeds, and each later
     * success replaces it.
     */
    var qrBitmap: Bitmap? = null

    override fun onDestroy() {
        super.onDestroy()
        try {
            // The isRecycled check keeps a bitmap from being recycled twice, and any exception is
            // swallowed so teardown carries on.
            if (qrBitmap != null && !qrBitmap!!.isRecycled) {
                qrBitmap!!.recycle()
            }
        } catch (_: Exception) {
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.leftIcon.setOnClickListener {
            onBackPressed()
        }

        binding.actionButton.setOnClickListener {
            val content = binding.searchInput.text
            // Null or empty input only shows a toast and skips encoding.
            if (content.isNullOrEmpty()) {
                showToast(getString(R.string.please_input_content))
            } else {
                if (currentFocus != null) {
                    val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS)
                    currentFocus!!.clearFocus()
                }

                lifecycleScope.launch {
                    val bitmap = withContext(Dispatchers.IO) {
                        try {
                            // The QR side length is rightIcon's current height in pixels; any
                            // encoder exception gives null, so a failed encode leaves the screen
                            // unchanged.
                            QRCodeEncoder.syncEncodeQRCode(binding.searchInput.text.toString(),
                                binding.rightIcon.height)
                        } catch (_: Exception) {
                            null
                        }
                    }
                    if (bitmap != null) {
                        withContext(Dispatchers.Main) {
                            Glide.with(this@QrCreateActivity).load(bitmap).into(binding.rightIcon)
                            binding.cancelButton.visibility = View.VISIBLE
                            qrBitmap = bitmap
                        }
                    }
                }
            }
        }



        binding.cancelButton.setOnClickListener {
            try {
                val bitmap = qrBitmap
                if (bitmap != null) {
                    // insertImage writes the bitmap to the shared image store and returns a
                    // content URI string, which is attached as EXTRA_STREAM; any failure is
                    // swallowed and no chooser appears.
                    val uri = Uri.parse(MediaStore.Images.Media.insertImage(contentResolver,
                        bitmap, null, null))
                    val shareIntent = Intent()
                    shareIntent.action = Intent.ACTION_SEND
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                    shareIntent.type = "image/*"
                    startActivity(Intent.createChooser(shareIntent, "分享二维码"))
                }
            } catch (_: Exception) {
            }
        }

    }

    /**
     * Supplies the search-bar layout whose input, buttons and icons this screen reuses.
     */
    override fun inflateBinding(): SearchBarLayoutBinding {
        return SearchBarLayoutBinding.inflate(layoutInflater)
    }
}
