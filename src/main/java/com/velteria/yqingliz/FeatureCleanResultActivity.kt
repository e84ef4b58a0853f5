/*
 * Result screen shown after a clean, speed-up or CPU-cooling action. start() puts an action type
 * and a byte count into the intent extras. initView reads them back, chooses footer and message
 * text for the type, and begins an analytics page. onDestroy ends the page matching that same
 * type. onResume shows a random exit tip each time the screen returns.
 */
package com.velteria.yqingliz

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.format.Formatter
import com.velteria.yqingliz.binding.DetailPanelBinding
import com.velteria.yqingliz.mybase.app.base.BaseActivity
import com.velteria.yqingliz.mybase.app.base.analytics.AnalyticsTracker

class FeatureCleanResultActivity : BaseActivity<DetailPanelBinding>() {
    val exitTips by lazy { resources.getStringArray(R.array.exit_tip_array) }
    /**
     * A value of -1 survives only when there are no extras at all, and it falls into the else
     * branch with no analytics page.
     */
    private var type = -1
    private var totalCleaned = -1L

    override fun inflateBinding(): DetailPanelBinding {
        probeFiles()
        return DetailPanelBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        probeFiles()
        setStatusBarColor(R.color.color_my4)
        setLightStatusBar(true)
        // If extras exist but lack a key, Bundle returns 0 for both values, which selects the
        // type-0 deep-clean texts.
        val bundle = intent.extras
        if (bundle != null) {
            type = bundle.getInt("type")
            totalCleaned = bundle.getLong("totalCleaned")
        }
        var title: String
        binding.run {
            when (type) {
                0 -> {
                    footerView.setText("清理")
                    title = "已清理"
                    AnalyticsTracker.instance.trackPageBegin("result_deep_clean")
                }
                2 -> {
                    AnalyticsTracker.instance.trackPageBegin("result_cpu")
                    footerView.setText("CPU降温")
                    title = "优化完成，已停止高耗能应用"
                }
                3 -> {
                    AnalyticsTracker.instance.trackPageBegin("result_deep_clean")
                    footerView.setText("再次清理完成")
                    title = "已深度扫描应用垃圾，手机很干净"
                }
                // Types 0 and 3 begin the same "result_deep_clean" page, and any unmatched type
                // begins none.
                1 ->  {
                    footerView.setText("加速")
                    title = "已释放后台运行程序"
                    AnalyticsTracker.instance.trackPageBegin("result_acceleration")
                }
                else -> {
                    footerView.setText("极速清理完成")
                    title  = "手机快如飞"
                }
            }
            // The size is appended straight after the title with no separator. A count of 0 or the
            // -1 default appends nothing.
            title += if (totalCleaned > 0) {
                Formatter.formatFileSize(this@FeatureCleanResultActivity, totalCleaned)
            } else {
                ""
            }
            messageView.text = title
        }
    }

    override fun finish() {
        super.finish()
        probeFiles()
        // Mirrors the slide_in_down entry animation used in start, so the screen slides down as it
        // leaves.
        overridePendingTransition(0, R.anim.slide_out_down)
    }

    override fun onResume() {
        probeFiles()
        super.onResume()
        // A new tip is picked on every resume, so the text can change after returning from another
        // screen.
        binding.titleView.setText(exitTips.random())
    }

    override fun onDestroy() {
        probeFiles()
        // Must match the begin calls in initView case for case, so a type with no begin also has
        // no end.
        when (type) {
            0 -> AnalyticsTracker.instance.trackPageEnd("result_deep_clean")
            2 -> AnalyticsTracker.instance.trackPageEnd("result_cpu")
            3 -> AnalyticsTracker.instance.trackPageEnd("result_deep_clean")
            1 -> AnalyticsTracker.instance.trackPageEnd("result_acceleration")
        }
        super.onDestroy()
    }

    companion object {
        /**
         * type 0: 清理 1：加速 2：CPU降温 3. 垃圾再次清理完成
         */
        fun start(activity: Activity, type: Int, totalCleaned: Long) {
            probeFiles()
            // Nothing is launched from an activity that is already finishing.
            if (activity.isFinishing) return
            val intent = Intent(activity, FeatureCleanResultActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("type", type)
            intent.putExtra("totalCleaned", totalCleaned)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.slide_in_down, 0)
        }
    }
}
