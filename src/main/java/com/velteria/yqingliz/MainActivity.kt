package com.velteria.yqingliz

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaldatra.featuremore.module.joke.MoreJokeActivity
import com.jaldatra.featuremore.module.qrcode.QrCreateActivity
import com.jaldatra.featuremore.module.qrcode.QrScanActivity
import com.velteria.yqingliz.binding.DetailPanelBinding2
import com.velteria.yqingliz.cache.CleanManager
import com.velteria.yqingliz.home.HomeBean
import com.velteria.yqingliz.mybase.app.base.ActivityLauncher
import com.velteria.yqingliz.mybase.app.base.BaseActivity
import com.velteria.yqingliz.mybase.app.base.startAActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Home screen: one row a feature, each opening its screen.
 */
class MainActivity : BaseActivity<DetailPanelBinding2>() {
    /**
     * The same code is checked in onRequestPermissionsResult, so a grant given after the prompt
     * still starts the clean.
     */
    private val cleanRequestCode = ActivityLauncher.requestCodeOf("homeClean")

    /**
     * A row's position indexes this list, so the order decides what each row opens; HomeScreenTest
     * expects exactly this order.
     */
    private val items = arrayListOf(
        HomeBean("垃圾清理", R.drawable.ic_home_clean) to { askPermission(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), cleanRequestCode) { clean() } },
        HomeBean("手机加速", R.drawable.ic_home_boost) to { FeatureCleanLottieActivity.start(this, 1) },
        HomeBean("CPU降温", R.drawable.ic_home_cool) to { FeatureCleanLottieActivity.start(this, 2) },
        HomeBean("深度清理", R.drawable.ic_home_deep) to { FeatureCleanLottieActivity.start(this, 3) },
        HomeBean("扫一扫", R.drawable.ic_home_scan) to { QrScanActivity.start(this) },
        HomeBean("生成二维码", R.drawable.ic_home_qr) to { QrCreateActivity.start(this) },
        HomeBean("中文笑话", R.drawable.ic_home_joke_cn) to { MoreJokeActivity.start(this, 0) },
        HomeBean("English jokes", R.drawable.ic_home_joke_en) to { MoreJokeActivity.start(this, 1) },
        HomeBean("设置", R.drawable.ic_home_setting) to { startAActivity(SettingActivity::class.java) },
    )

    override fun inflateBinding() = DetailPanelBinding2.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        // The adapter gets only the beans, and a click hands back a position that selects the
        // action from items.
        val adapter = ItemListAdapter(this, ArrayList(items.map { it.first }))
        adapter.itemClickListener = { items[it].second() }
        binding.detailItemsListView.layoutManager = LinearLayoutManager(this)
        binding.detailItemsListView.adapter = adapter
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result, the read permission, is checked. A cancelled request gives empty
        // arrays, which must not start a clean.
        if (requestCode == cleanRequestCode && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            clean()
        }
    }

    /**
     * Scans off the main thread, deletes what the scan queued, then shows the animation with the
     * total.
     */
    private fun clean() {
        lifecycleScope.launch {
            val total = withContext(Dispatchers.IO) {
                var total = 0L
                // No listener is passed. Only the call with finished set carries the scan's total,
                // so earlier sizes are ignored.
                CleanManager.runClean(this@MainActivity, null) { finished, _, size ->
                    if (finished) total = size
                }
                // This step deletes what runClean queued, so it has to follow the scan.
                CleanManager.fillTasks()
                total
            }
            // This runs back on the main thread and passes type 0 with the bytes found.
            FeatureCleanLottieActivity.start(this@MainActivity, 0, total)
        }
    }
}
