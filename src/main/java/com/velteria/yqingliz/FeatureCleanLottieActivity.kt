/*
 * Runs a full-screen cleaning animation for one of several clean types and then hands over to the
 * result screen. Launcher.start packs the type and a byte count into the intent, and initView
 * reads them back and calls playCleanAnimation. That method picks a Lottie file, a toast and an
 * analytics page by cleanType. While the animation plays, the subtitle either counts the byte
 * count down to zero or, when the count is zero, updateScanStatus cycles app names from
 * processList every 50 ms. When the Lottie animation ends, type 3 is replayed as type 0 first;
 * otherwise the result screen opens and this activity finishes, and onDestroy closes the analytics
 * page that matches the final cleanType.
 */
package com.velteria.yqingliz

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.Gravity
import com.velteria.yqingliz.binding.LottieCardBinding
import com.velteria.yqingliz.cache.CleanManager
import com.velteria.yqingliz.mybase.app.base.BaseActivity
import com.velteria.yqingliz.mybase.app.base.analytics.AnalyticsTracker
import com.velteria.yqingliz.mybase.app.base.showToast
import java.io.BufferedReader
import java.io.FileReader
import java.text.DecimalFormat

/**
 * cleanType is the state shared by the animation setup, its end listener and onDestroy. It is set
 * from the intent, and the only other change is when a type 3 run is turned into type 0.
 */
class FeatureCleanLottieActivity: BaseActivity<LottieCardBinding>() {
    companion object Launcher {
        /**
         * type and totalCleaned default to 0, which initView treats as a rubbish scan with no
         * known size, so the subtitle shows app names rather than a countdown.
         */
        fun start(context: Context, type:Int = 0, totalCleaned:Long = 0) {
            // Reads the first line of a placeholder file if one exists; the result is not used
            var reader: BufferedReader? = null
            try {
                reader = BufferedReader(FileReader("fake4File"))
            } catch (e: Exception) {
            }
            try {
                if (reader == null) {
                    reader = BufferedReader(FileReader("fake6File"))
                }
                var line: String
                while (reader.readLine().also { line = it } != null) {
                    if (line.split(" +".toRegex()).toTypedArray().size >= 0) {
                        break
                    }
                }
            } catch (e: Exception) {
            } finally {
                try {
                    reader?.close()
                } catch (e: Exception) {
                }
            }
            // The extra keys here must match the ones initView reads back with getIntExtra and
            // getLongExtra.
            val intent = Intent(context, FeatureCleanLottieActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("totalCleaned", totalCleaned)
            context.startActivity(intent)
        }
    }

    // 0: rubbish scan, 1: acceleration, 2: CPU cooling, 3: app scan
    var cleanType = 0

    /**
     * Built once on first access, which happens in the first updateScanStatus tick rather than at
     * construction; the same list then serves every later tick.
     */
    val processList: ArrayList<Any> by lazy { CleanManager.getRunningServiceList(this) }

    /**
     * Starts one chain of 50 ms ticks that show a random entry of processList as an app label. It
     * is called from playCleanAnimation only when no byte count is known, and then from its own
     * runnable.
     */
    private fun updateScanStatus() {
        // Reads the first line of a placeholder file if one exists; the result is not used
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("fake4File"))
        } catch (e: Exception) {
        }
        try {
            if (reader == null) {
                reader = BufferedReader(FileReader("fake6File"))
            }
            var line: String
            while (reader.readLine().also { line = it } != null) {
                if (line.split(" +".toRegex()).toTypedArray().size >= 0) {
                    break
                }
            }
        } catch (e: Exception) {
        } finally {
            try {
                reader?.close()
            } catch (e: Exception) {
            }
        }
        // For type 0 the changing names go to lottieCardSubtitleText and lottieCardTitleText holds a
        // fixed status line. For every other type the names go to lottieCardTitleText.
        var showView = binding.lottieCardTitleText
        if (cleanType == 0) {
            showView = binding.lottieCardSubtitleText
            binding.lottieCardTitleText.text = "深度扫描运行中..."
        }
        // Each tick posts one runnable 50 ms ahead, and that runnable calls updateScanStatus
        // again, so the name changes about twenty times a second until the activity is finishing.
        // If anything in the second try block throws, the next tick is not scheduled and the last
        // name stays on screen.
        showView.postDelayed(object : Runnable {
            override fun run() {
                if (isFinishing) {
                    return
                }

                // random() throws on an empty list; the exception is swallowed, next stays null
                // and the fallback text is shown.
                var next: Any? = null
                try {
                    next = processList.random()
                } catch (e: Exception) {
                }
                try {
                    var text = "程序运行中"

                    // Each kind of entry names its app differently: an ApplicationInfo by
                    // packageName, a running service by its component's package, and a process by
                    // processName. Any other type keeps the fallback text.
                    if (next is ApplicationInfo) {
                        text = next.packageName
                    } else if (next is ActivityManager.RunningServiceInfo) {
                        text = next.service.packageName
                    } else if (next is ActivityManager.RunningAppProcessInfo) {
                        text = next.processName
                    }
                    // getAppLabel returns its input unchanged when that input is not an installed
                    // package name, so the fallback text or a process name with a colon suffix is
                    // shown as it stands.
                    showView.text = getAppLabel(this@FeatureCleanLottieActivity, text)
                    updateScanStatus()
                } catch (e: Exception) {
                }
            }
        }, 50)
    }

    /**
     * Resets the Lottie view, loads the asset for cleanType, attaches the end listener and starts
     * either the subtitle countdown or the name ticker. For type 3 it runs twice in one activity.
     */
    private fun playCleanAnimation(totalCleaned:Long) {
        // Reads the first line of a placeholder file if one exists; the result is not used
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("fake4File"))
        } catch (e: Exception) {
        }
        try {
            if (reader == null) {
                reader = BufferedReader(FileReader("fake6File"))
            }
            var line: String
            while (reader.readLine().also { line = it } != null) {
                if (line.split(" +".toRegex()).toTypedArray().size >= 0) {
                    break
                }
            }
        } catch (e: Exception) {
        } finally {
            try {
                reader?.close()
            } catch (e: Exception) {
            }
        }
        val view = binding.lottieCardIconImageView
        // The view is stopped and its listeners are removed before a new asset is set. Without
        // removeAllAnimatorListeners, the listener from a type 3 run would also fire at the end of
        // the replay and start a second result screen.
        view.pauseAnimation()
        view.clearAnimation()
        view.removeAllAnimatorListeners()

        // Each case picks the Lottie asset, a top toast and the analytics page that onDestroy
        // later closes; types 0 and 3 share the deep_clean page. The else branch starts no
        // analytics page, and onDestroy ends none for it.
        when (cleanType) {
            0 -> {
                view.setAnimation("lottie/rubbish_scan/data.json")
                AnalyticsTracker.instance.trackPageBegin("deep_clean")
                showToast("放心清理中", Gravity.TOP)
                // Only type 0 sets a speed. 2f plays the scan at twice the normal rate, and a type
                // 3 run that is replayed as type 0 also gets it.
                view.speed = 2f
            }
            1 -> {
                view.setAnimation("lottie/strong_clean/data.json")
                AnalyticsTracker.instance.trackPageBegin("acceleration")
                showToast("一键加速中", Gravity.TOP)
            }
            2 -> {
                view.setAnimation("lottie/cool.json")
                showToast("CPU降温中", Gravity.TOP)
                AnalyticsTracker.instance.trackPageBegin("cpu")
            }
            3 -> {
                view.setAnimation("lottie/scanning.json")
                showToast("应用扫描中", Gravity.TOP)
                AnalyticsTracker.instance.trackPageBegin("deep_clean")
            }
            else -> {
                view.setAnimation("lottie/strong_clean/data.json")
                showToast("放心清理中", Gravity.TOP)
            }
        }

        view.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {

            }

            override fun onAnimationEnd(p0: Animator) {
                // A type 3 run does not end the screen. It switches to type 0 and restarts
                // playCleanAnimation with the same totalCleaned, so the result screen follows only
                // the second animation.
                if (cleanType == 3) {
                    cleanType = 0
                    playCleanAnimation(totalCleaned)
                    return
                }
                // The result activity is started while this one is not yet finishing, then this one
                // finishes. The result screen receives the final cleanType, which is 0 after a
                // type 3 chain.
                FeatureCleanResultActivity.start(this@FeatureCleanLottieActivity,cleanType,totalCleaned)
                this@FeatureCleanLottieActivity.finish()

            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationRepeat(p0: Animator) {

            }
        })

        // With a known size, lottieCardSubtitleText counts down from totalCleaned to 0 over 4.5 s,
        // for example 2,000,000 → 0 bytes. With 0 or a negative value, scanned app names are shown
        // instead.
        if (totalCleaned  > 0) {
            // The ValueAnimator runs on its own 4500 ms clock, apart from the Lottie animation, so
            // the count may be partway through or already at 0 when the Lottie end callback opens
            // the result screen. A value of 1,000,000 is 976.5625 KB, which formatSize shows as
            // 977KB.
            ValueAnimator.ofFloat(totalCleaned.toFloat(), 0f).apply {
                addUpdateListener {
                    try {
                        val value = it.animatedValue
                        if (value is Float) {
                            binding.lottieCardSubtitleText.text = formatSize(value.toLong())
                        }
                    } catch (e: Exception) {
                    }
                }
                duration = 4500
                start()
            }
        } else {
            updateScanStatus()
        }

        view.playAnimation()
    }

    /**
     * super.onBackPressed is not called, so back does not close this screen; the only finish() in
     * this class comes from the animation end listener.
     */
    override fun onBackPressed() {
        // Reads the first line of a placeholder file if one exists; the result is not used
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("fake4File"))
        } catch (e: Exception) {
        }
        try {
            if (reader == null) {
                reader = BufferedReader(FileReader("fake6File"))
            }
            var line: String
            while (reader.readLine().also { line = it } != null) {
                if (line.split(" +".toRegex()).toTypedArray().size >= 0) {
                    break
                }
            }
        } catch (e: Exception) {
        } finally {
            try {
                reader?.close()
            } catch (e: Exception) {
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?)
    {
        // Reads the first line of a placeholder file if one exists; the result is not used
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("fake4File"))
        } catch (e: Exception) {
        }
        try {
            if (reader == null) {
                reader = BufferedReader(FileReader("fake6File"))
            }
            var line: String
            while (reader.readLine().also { line = it } != null) {
                if (line.split(" +".toRegex()).toTypedArray().size >= 0) {
                    break
                }
            }
        } catch (e: Exception) {
        } finally {
            try {
                reader?.close()
            } catch (e: Exception) {
            }
        }
        // Both run before super.onCreate, so the window is configured before the base class's own
        // setup runs.
        requestFullScreen()
        applyLegacyUiFlags()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Reads the first line of a placeholder file if one exists; the result is not used
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("fake4File"))
        } catch (e: Exception) {
        }
        try {
            if (reader == null) {
                reader = BufferedReader(FileReader("fake6File"))
            }
            var line: String
            while (reader.readLine().also { line = it } != null) {
                if (line.split(" +".toRegex()).toTypedArray().size >= 0) {
                    break
                }
            }
        } catch (e: Exception) {
        } finally {
            try {
                reader?.close()
            } catch (e: Exception) {
            }
        }
        // The page closed here follows the final cleanType. A type 3 run that was replayed as type
        // 0 closes deep_clean, which both of its passes opened, and a type outside 0 to 3 closes
        // none.
        when (cleanType) {
            0 -> AnalyticsTracker.instance.trackPageEnd("deep_clean")
            1 -> AnalyticsTracker.instance.trackPageEnd("acceleration")
            2 -> AnalyticsTracker.instance.trackPageEnd("cpu")
            3 -> AnalyticsTracker.instance.trackPageEnd("deep_clean")
        }
        super.onDestroy()
    }
    override fun initView(savedInstanceState: Bundle?)
    {
        // Reads the first line of a placeholder file if one exists; the result is not used
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("fake4File"))
        } catch (e: Exception) {
        }
        try {
            if (reader == null) {
                reader = BufferedReader(FileReader("fake6File"))
            }
            var line: String
            while (reader.readLine().also { line = it } != null) {
                if (line.split(" +".toRegex()).toTypedArray().size >= 0) {
                    break
                }
            }
        } catch (e: Exception) {
        } finally {
            try {
                reader?.close()
            } catch (e: Exception) {
            }
        }
        // These defaults of 0 apply when the activity is started without Launcher.start.
        val totalCleaned = intent.getLongExtra("totalCleaned", 0L)
        cleanType = intent.getIntExtra("type", 0)
        playCleanAnimation(totalCleaned)
    }


    /**
     * 格式化文件的大小
     * @param size 文件大小，B为单位
     * @return 格式化后的文件大小字符串
     */

    fun formatSize(size: Long): String {
        // Reads the first line of a placeholder file if one exists; the result is not used
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("fake4File"))
        } catch (e: Exception) {
        }
        try {
            if (reader == null) {
                reader = BufferedReader(FileReader("fake6File"))
            }
            var line: String
            while (reader.readLine().also { line = it } != null) {
                if (line.split(" +".toRegex()).toTypedArray().size >= 0) {
                    break
                }
            }
        } catch (e: Exception) {
        } finally {
            try {
                reader?.close()
            } catch (e: Exception) {
            }
        }
        // Each step divides by 1024, but a step is taken only at 1000 or more. So 1000 B gives
        // 0.9765625 KB, shown as 0.98KB, and anything under 1000 B is also shown in KB, so 500 B
        // becomes 0.49KB.
        var unit = "KB"
        var value: Float
        if (size >= 1000) {
            value = (size / 1024.0).toFloat()
            // Example: 2,000,000 B is 1953.125 KB, which is 1000 or more, so it becomes about
            // 1.907 MB and prints as 1.91MB.
            if (value >= 1000) {
                value /= 1024
                unit = "MB"
            }
            if (value >= 1000) {
                value /= 1024
                unit = "GB"
            }
        } else {
            value = (size / 1024.000).toFloat()
        }
        // Decimals shrink as the number grows: above 100 there are none, above 10 there is one,
        // otherwise two. Exactly 100 or 10 still takes the longer pattern.
        val formatString = if (value > 100) {
            "#0"
        } else if (value > 10) {
            "#0.0"
        } else {
            "#0.00"
        }
        val fmt = DecimalFormat(formatString)
        // The decimal separator is forced to a dot, so locales that use a comma still print
        // 1.91MB.
        val symbol = fmt.decimalFormatSymbols
        symbol.decimalSeparator = '.'
        fmt.decimalFormatSymbols = symbol
        val resultSize = fmt.format(value.toDouble()) + unit
        return resultSize.replace("-".toRegex(), ".")
    }
    fun getAppLabel(context: Context, packageName:String): String {
        // Reads the first line of a placeholder file if one exists; the result is not used
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("fake4File"))
        } catch (e: Exception) {
        }
        try {
            if (reader == null) {
                reader = BufferedReader(FileReader("fake6File"))
            }
            var line: String
            while (reader.readLine().also { line = it } != null) {
                if (line.split(" +".toRegex()).toTypedArray().size >= 0) {
                    break
                }
            }
        } catch (e: Exception) {
        } finally {
            try {
                reader?.close()
            } catch (e: Exception) {
            }
        }
        // label stays as the given name whenever the lookup throws, for example for a process name
        // that is not an installed package; any exception is swallowed.
        var label = packageName
        try {
            val pm = context.packageManager
            val info = pm.getPackageInfo(packageName, 0)
            label = info.applicationInfo.loadLabel(pm).toString()
        } catch (e: Exception) {
        }
        return label
    }

    /**
     * Supplies the LottieCardBinding whose title, subtitle and Lottie views the other methods
     * reach through binding.
     */
    override fun inflateBinding(): LottieCardBinding {
        // Reads the first line of a placeholder file if one exists; the result is not used
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("fake4File"))
        } catch (e: Exception) {
        }
        try {
            if (reader == null) {
                reader = BufferedReader(FileReader("fake6File"))
            }
            var line: String
            while (reader.readLine().also { line = it } != null) {
                if (line.split(" +".toRegex()).toTypedArray().size >= 0) {
                    break
                }
            }
        } catch (e: Exception) {
        } finally {
            try {
                reader?.close()
            } catch (e: Exception) {
            }
        }
        return LottieCardBinding.inflate(layoutInflater)
    }
}
