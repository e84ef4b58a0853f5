/*
 * Scans QR codes from the live camera or from a chosen gallery image, and shows the decoded text
 * in a dialog that offers copy, and also open when the text is an http(s) link. The camera and
 * spotting start in onStart and stop in onStop. initView registers this activity as the scanner
 * delegate and wires the back, flashlight and album buttons. An album pick goes through a
 * permission request and then the GetContent launcher, which turns the Uri into a file path for
 * decodeQRCode. The shared dialog field gates results: while it is showing, new results are
 * ignored, and dismissing it clears the field and restarts spotting.
 */
package com.jaldatra.featuremore.module.qrcode

import android.Manifest
import android.annotation.TargetApi
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.DocumentsContract
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.velteria.yqingliz.ClickDebouncer
import com.velteria.yqingliz.R
import com.velteria.yqingliz.binding.ScanLayoutBinding
import com.velteria.yqingliz.mybase.app.base.ActivityLauncher
import com.velteria.yqingliz.mybase.app.base.BaseActivity
import com.velteria.yqingliz.mybase.app.base.UrlOpener
import com.velteria.yqingliz.mybase.aa.base.analytics.logInfo
import com.velteria.yqingliz.mybase.app.base.showToast

class QrScanActivity : BaseActivity<ScanLayoutBinding>(), QRCodeView.Delegate {
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, QrScanActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * This is the result dialog now tracked. While it is non-null and showing, onScanQRCodeSuccess
     * drops new results.
     */
    private var dialog: AlertDialog? = null

    /**
     * A cancelled pick delivers a null Uri, which the let skips, so nothing is decoded.
     */
    private val albumLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { selectedUri ->
            selectedUri?.let {
                // When no provider path resolves, the Uri's own path component is used instead.
                var path = resolveFilePath(it)
                if (path.isNullOrEmpty()) {
                    path = it.path
                }
                // A null path is logged as the text "null".
                path.toString().logInfo("qr_image")
                // The decoded result arrives through the delegate callback onScanQRCodeSuccess,
                // the same as camera hits.
                binding.scannerView.decodeQRCode(path)
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        binding.scannerView.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // For the album request code, pickImage runs whatever grantResults holds.
        if (requestCode == ActivityLauncher.requestCodeOf("featureQrScanAlbum")) {
            pickImage()
        }
    }

    override fun onStart() {
        super.onStart()
        // The camera is opened on every start and closed again in onStop.
        binding.scannerView.startCamera()
        binding.scannerView.startSpot()
    }

    override fun onStop() {
        super.onStop()
        // This stops in the reverse order of onStart: frame spotting ends before the camera
        // closes.
        binding.scannerView.stopSpot()
        binding.scannerView.stopCamera()
    }

    override fun onScanQRCodeSuccess(result: String?) {
        result.toString().logInfo()
        // Only one result dialog at a time. A result that arrives while one is showing is
        // discarded.
        if (dialog?.isShowing != true) {
            if (!result.isNullOrEmpty()) {
                // 处理扫描结果
                val builder = AlertDialog.Builder(this)
                builder.setTitle(getString(R.string.scan_result))
                builder.setMessage(result)
                // The cancel button only dismisses; the dismiss listener below then resumes
                // scanning.
                builder.setNegativeButton("取消", EmptyClickListener)
                // Any exception while copying is swallowed, so a failed copy shows no toast.
                builder.setNeutralButton("复制") { _, _ ->
                    try {
                        val clipboard =
                            getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(
                            ClipData.newPlainText(getString(R.string.scan_clip_label), result)
                        )
                        // 显示一个 Toast 提示信息
                        getString(R.string.has_copyed).showToast()
                    } catch (e: Exception) {
                    }
                }
                // 判断字符串是否是 URL，如果是则添加打开 URL 的按钮
                if (result.startsWith("http://") || result.startsWith("https://")) {
                    builder.setPositiveButton("打开") { _, _ ->
                        UrlOpener.openUrl(this, result)
                    }
                }
                // The dialog is stored in the field before show(), so a result that arrives
                // meanwhile sees it as showing.
                dialog = builder.create()
                // Any dismissal, whether by a button, back or an outside touch, clears the field
                // and resumes spotting with the scan box. This is skipped while the activity is
                // finishing.
                dialog?.setOnDismissListener {
                    if (!isFinishing()) {
                        dialog = null
                        binding.scannerView.startSpotAndShowRect()
                    }
                }
                dialog?.show()
            } else {
                // An empty or null result just resumes scanning with no dialog.
                binding.scannerView.startSpotAndShowRect()
            }
        }
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        val tipText = binding.scannerView.scanBoxView.tipText
        val ambientBrightnessTip = "\n环境过暗，请打开闪光灯"
        // The tip is appended at most once. For example, "扫码" becomes "扫码\n环境过暗，请打开闪光灯", and a
        // second dark callback leaves it unchanged.
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                binding.scannerView.scanBoxView.tipText = tipText + ambientBrightnessTip
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // This cuts at the first occurrence of the tip, so any text after it is dropped
                // too.
                binding.scannerView.scanBoxView.tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip))
            }
        }
    }

    override fun onScanQRCodeOpenCameraError() {
        "打开相机出错".logInfo()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The delegate is set here, before onStart opens the camera.
        binding.scannerView.setDelegate(this)
        binding.middleImage.setOnClickListener {
            onBackPressed()
        }

        binding.bottomImage.setOnClickListener{
            // Rapid taps are rejected with a toast, and the flashlight state stays as it was.
            if (ClickDebouncer.isRapidClick()){
                getString(R.string.msg_action_too_often).showToast()
                return@setOnClickListener
            }
            // The button's tag holds the flashlight state: null means off and "on" means on. Each
            // accepted tap flips the icon, the tag and the light together.
            if (binding.bottomImage.tag == null) {
                binding.bottomImage.setImageResource(R.drawable.ic_flashlight_on)
                binding.bottomImage.tag = "on"
                binding.scannerView.openFlashlight()
            } else {
                binding.bottomImage.setImageResource(R.drawable.ic_flashlight_off)
                binding.bottomImage.tag = null
                binding.scannerView.closeFlashlight()
            }

        }

        binding.topImage.setOnClickListener {
            // Both this callback and onRequestPermissionsResult can lead to pickImage.
            askPermission(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), ActivityLauncher.requestCodeOf("featureQrScanAlbum")){
                pickImage()
            }
        }
    }

    override fun inflateBinding(): ScanLayoutBinding {
        return ScanLayoutBinding.inflate(layoutInflater)
    }

    /**
     * This replaces the tracked dialog from outside. Passing null lets the next result open a new
     * dialog.
     */
    fun setDialog(dialog: AlertDialog?) {
        this.dialog = dialog
    }

    private fun pickImage() {
        albumLauncher.launch("image/*")
    }

    /**
     * Maps a picked Uri to a filesystem path. Media documents are looked up by id in the images
     * table, download documents by numeric id, and plain content Uris are queried directly. File
     * Uris give their path as is. Other document authorities and schemes return null.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun resolveFilePath(data: Uri?): String? {
        var path: String? = null
        if (data == null) {
            return null
        }
        if (DocumentsContract.isDocumentUri(this, data)) {
            // 如果是 document 类型的 uri，则通过 document id 处理
            val documentId = DocumentsContract.getDocumentId(data)
            if ("com.android.providers.media.documents" == data.authority) { // 解析出数字格式的 id
                // This expects an id such as "image:1234": "1234" is taken, giving the selection
                // "_id=1234".
                val id = documentId.split(":".toRegex()).toTypedArray()[1]
                val selection = MediaStore.Images.Media._ID + "=" + id
                path = queryDataColumn(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if ("com.android.providers.downloads.documents" == data.authority) {
                // Newer versions give ids such as "msf:42" or "raw:/path"; those resolve to no
                // path here, and the raw Uri path is used instead.
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"),
                    documentId.toLongOrNull() ?: return null
                )
                // A downloads query uses no selection, since the id is already in the Uri.
                path = queryDataColumn(contentUri, null)
            }
        } else if ("content".equals(data.scheme, ignoreCase = true)) {
            // 如果是 content 类型的 Uri
            path = queryDataColumn(data, null)
        } else if ("file".equals(data.scheme, ignoreCase = true)) {
            // 如果是 file 类型 的 Uri，直接获取图片 path 就可以了
            path = data.path
        }
        return path
    }

    /**
     * Returns the DATA column of the first row, or null when the query returns no cursor, no rows
     * or no DATA column.
     */
    private fun queryDataColumn(uri: Uri, selection: String?): String? {
        var path: String? = null
        // A null projection asks for all columns. The cursor is closed only when the query
        // returned one.
        val cursor = contentResolver.query(uri, null, selection, null, null)
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                // getColumnIndex returns -1 when the provider has no DATA column.
                if (index >= 0) {
                    path = cursor.getString(index)
                }
            }
            cursor.close()
        }
        return path
    }
}
