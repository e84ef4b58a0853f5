package com.velteria.yqingliz

import android.Manifest
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import android.widget.TextView
import com.jaldatra.featuremore.module.joke.MoreJokeActivity
import com.jaldatra.featuremore.module.qrcode.QrCreateActivity
import com.jaldatra.featuremore.module.qrcode.QrScanActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class HomeScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun everyRowOpensItsScreen() {
        // The permissions are granted up front, so the clean row cleans instead of prompting.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Privacy is accepted first, so the launch moves past the splash to home.
        PrivacySettings.acceptPrivacy()
        val home = startActivity(nextStarted(launchApp()))
        val list = home.findViewById<RecyclerView>(R.id.detail_items_list_view)
        val rows = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        val expected = listOf(
            "垃圾清理" to FeatureCleanLottieActivity::class.java, "手机加速" to FeatureCleanLottieActivity::class.java,
            "CPU降温" to FeatureCleanLottieActivity::class.java, "深度清理" to FeatureCleanLottieActivity::class.java,
            "扫一扫" to QrScanActivity::class.java, "生成二维码" to QrCreateActivity::class.java,
            "中文笑话" to MoreJokeActivity::class.java, "English jokes" to MoreJokeActivity::class.java,
            "设置" to SettingActivity::class.java)
        assertEquals(expected.map { it.first }, rows.map { it.findViewById<TextView>(R.id.tx).text.toString() })

        // Storage is set up before the taps, because the first row scans it.
        useStorage()
        val opened = rows.map { tapAndWait(home, it) }
        assertEquals(expected.map { it.second.name }, opened.map { it.component!!.className })
        // The four clean rows pass types 0 to 3 under "type".
        assertEquals(listOf(0, 1, 2, 3), opened.take(4).map { it.getIntExtra("type", -1) })
        // The two joke rows pass 0 and 1 under "bean".
        assertEquals(listOf(0, 1), opened.subList(6, 8).map { it.getIntExtra("bean", -1) })
        for (intent in opened) {
            val screen = startActivity(intent)
            // Each opened screen must inflate exactly one content view.
            assertEquals(1, screen.findViewById<ViewGroup>(android.R.id.content).childCount)
        }
    }
}
