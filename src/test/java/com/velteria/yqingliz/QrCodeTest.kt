package com.velteria.yqingliz

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ProviderInfo
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.OpenableColumns
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.jaldatra.featuremore.module.qrcode.QrCreateActivity
import com.jaldatra.featuremore.module.qrcode.QrScanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrCodeTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Decodes with zxing directly rather than through the app's scanner. It throws
     * NotFoundException when the bitmap holds no code.
     */
    private fun decode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    /**
     * Starts MainActivity, lets start launch the screen from it, then builds the activity it
     * started. The intent must name an Activity class.
     */
    private fun open(start: (Activity) -> Unit): Activity {
        val home = startActivity(Intent(app, MainActivity::class.java))
        start(home)
        return startActivity(nextStarted(home))
    }

    @Test
    fun typedTextBecomesAQrImageThatIsShared() {
        val screen = open { QrCreateActivity.start(it) } as QrCreateActivity
        // On this screen the view with id cancel_button acts as the share button. It stays GONE
        // until a code has been made.
        val share = screen.findViewById<Button>(R.id.cancel_button)
        screen.findViewById<View>(R.id.action_button).performClick()
        assertEquals(app.getString(R.string.please_input_content), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, share.visibility)

        screen.findViewById<EditText>(R.id.search_input).setText("你好 QR 123")
        screen.findViewById<View>(R.id.action_button).performClick()
        // Encoding finishes on another thread. This polls up to 500 × 10 ms, about 5 s, idling the
        // main looper so the result can post.
        repeat(500) { if (share.visibility != View.VISIBLE) { Thread.sleep(10); idle() } }
        assertEquals(View.VISIBLE, share.visibility)
        // The round trip checks that the CJK text comes back unchanged, not just ASCII.
        assertEquals("你好 QR 123", decode(screen.qrBitmap!!))

        share.performClick()
        val chooser = nextStarted(screen)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real SEND intent as EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/*", send.type)
    }

    /** Picks the image through the album button, as the picker would hand it back. */
    private fun pick(screen: Activity, image: Uri) {
        // The top image opens the picker. The result is fed back with the file's Uri, as the
        // picker would return it.
        screen.findViewById<View>(R.id.top_image).performClick()
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(image))
        // Runs the decode callbacks that the result posts to the main looper.
        idle()
    }

    @Test
    fun aPickedCodeShowsWithCopyAndOpen() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val url = "https://example.com/qr?id=7"
        val image = File(app.cacheDir, "qr.png")
        // The PNG encoder ignores the quality value of 100, so the code is stored without loss.
        image.outputStream().use { QRCodeEncoder.syncEncodeQRCode(url, 300).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val blank = File(app.cacheDir, "blank.png")
        // An all-transparent 300 × 300 image holds no code, so picking it must show no dialog.
        blank.outputStream().use { Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        val screen = open { QrScanActivity.start(it) }
        // The stub camera always fails to open, so opening the screen always logs this error.
        assertTrue(ShadowLog.getLogs().any { it.msg == "打开相机出错" })
        pick(screen, Uri.fromFile(blank))
        assertNull(ShadowDialog.getLatestDialog())

        pick(screen, Uri.fromFile(image))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(url, dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The neutral button copies the decoded text and confirms with a toast.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(url, clip.getItemAt(0).text.toString())
        assertEquals(app.getString(R.string.has_copyed), ShadowToast.getTextOfLatestToast())

        // A fresh pick gives a new dialog for testing the positive button.
        pick(screen, Uri.fromFile(image))
        val again = ShadowDialog.getLatestDialog() as AlertDialog
        // The positive button opens the decoded URL as a VIEW intent.
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val browser = nextStarted(screen)
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(url, browser.dataString)
    }

    @Test
    fun plainTextGetsNoOpenButton() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val image = File(app.cacheDir, "text.png")
        // An ftp URL counts as plain text here: only some schemes get an Open button, and https is
        // one of them.
        image.outputStream().use { QRCodeEncoder.syncEncodeQRCode("ftp://example.com", 300).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val screen = open { QrScanActivity.start(it) }
        pick(screen, Uri.fromFile(image))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).visibility)
    }

    /** A gallery or cloud app's provider: it names the image but has no DATA column. */
    class NoFilePathProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf("qr.png")) }
        override fun getType(uri: Uri) = "image/png"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun imagesWithoutAFilePathFallBackToTheirUriPath() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Robolectric.setupContentProvider(NoFilePathProvider::class.java, "com.example.gallery")
        val downloads = ComponentName("com.android.providers.downloads", "DownloadStorageProvider")
        // The documents-provider intent filter makes the framework treat this authority as a
        // documents provider, so the Uri counts as a document Uri.
        shadowOf(app.packageManager).addOrUpdateProvider(ProviderInfo().apply {
            authority = "com.android.providers.downloads.documents"
            packageName = downloads.packageName
            name = downloads.className
        })
        shadowOf(app.packageManager).addIntentFilterForProvider(downloads, IntentFilter(DocumentsContract.PROVIDER_INTERFACE))
        val screen = open { QrScanActivity.start(it) }
        for (image in listOf(Uri.parse("content://com.example.gallery/qr.png"),
            // Current Downloads ids are not plain numbers.
            DocumentsContract.buildDocumentUri("com.android.providers.downloads.documents", "msf:42"))) {
            pick(screen, image)
            // For both Uri kinds, the app must fall back to Uri.path and log it under the tag
            // qr_image.
            assertTrue(ShadowLog.getLogs().any { it.tag == "qr_image" && it.msg == image.path })
        }
    }

    @Test
    fun flashlightTogglesAndRejectsRapidTaps() {
        val screen = open { QrScanActivity.start(it) }
        val light = screen.findViewById<ImageView>(R.id.bottom_image)
        // createdFromResId shows which drawable resource the icon was last set from.
        fun icon() = shadowOf(light.drawable).createdFromResId

        // ClickDebouncer reads the wall clock.
        Thread.sleep(600)
        light.performClick()
        // The flashlight state is read from the view tag, because the stub camera keeps none.
        assertEquals("on", light.tag)
        assertEquals(R.drawable.ic_flashlight_on, icon())

        // A tap 50 ms after the last one falls inside the debounce window, so it only toasts and
        // leaves the state as it was.
        Thread.sleep(50)
        light.performClick()
        assertEquals(app.getString(R.string.msg_action_too_often), ShadowToast.getTextOfLatestToast())
        assertEquals("on", light.tag)

        // 600 ms is past the window again, so this tap turns the light off and clears the tag.
        Thread.sleep(600)
        light.performClick()
        assertNull(light.tag)
        assertEquals(R.drawable.ic_flashlight_off, icon())
    }
}
