package com.velteria.yqingliz

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.format.Formatter
import androidx.recyclerview.widget.RecyclerView
import com.velteria.yqingliz.cache.CacheManager
import com.velteria.yqingliz.cache.CleanManager
import com.velteria.yqingliz.clean.command.AbstractCommand
import com.velteria.yqingliz.clean.command.CleanCallback
import com.velteria.yqingliz.clean.command.FileClassifier
import com.velteria.yqingliz.clean.command.FileItem
import com.velteria.yqingliz.clean.command.FileScanner
import com.velteria.yqingliz.clean.command.UriCleanTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.io.RandomAccessFile

@RunWith(RobolectricTestRunner::class)
class JunkCleanTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun scanReportsEachJunkFileOnceAndFillTasksDeletesOnlyThose() {
        // Every file below is created under this root.
        val root = useStorage()
        // Each junk file is paired with the task that must report it. Each path must come back
        // exactly once.
        val junk = mapOf(
            makeFile(root, "app/cache/x.dat", 100) to "TempFileCleanTask",
            makeFile(root, "Pictures/.thumbnails/t.jpg", 200) to "TempFileCleanTask",
            makeFile(root, "lost.dir/l", 300) to "TempFileCleanTask",
            makeFile(root, "app/logs/y.txt", 400) to "TempFileCleanTask",
            makeFile(root, "Download/app.apk", 500) to "FileCleanTask",
            makeFile(root, "Movies/big.bin", 11 * 1024 * 1024) to "FileCleanTask",
            File(root, "empty/dir").apply { mkdirs() } to "CleanScanTask",
            makeFile(root, "tencent/MicroMsg/img/p.jpg", 700) to "UriCleanTask",
        )
        // This file matches no rule and must survive the clean.
        val keep = makeFile(root, "Documents/keep.txt", 1000)

        val reported = mutableListOf<Triple<String, String, Long>>()
        val listener = object : CleanCallback {
            override fun onProgress(context: Context?, command: AbstractCommand?, current: Long, count: Long) {}
            override fun onItemFound(progress: AbstractCommand.Progress?) {}
            override fun onComplete(context: Context?, command: AbstractCommand?, result: Long, count: Long) {}
            // Finds arrive only here; the other callbacks are ignored.
            override fun onItemRemoved(progress: AbstractCommand.Progress) {
                when (val item = progress.obj) {
                    is FileItem -> reported.add(Triple(item.path, progress.command.javaClass.simpleName, item.size))
                    is UriCleanTask.UriItem -> reported.add(Triple(Uri.parse(item.uri).path!!, progress.command.javaClass.simpleName, item.size))
                }
            }
        }
        var total = -1L
        // runClean returns after the scan, so total is already set by the next line.
        CleanManager.runClean(app, listener) { finished, _, size -> if (finished) total = size }

        // The lists are compared sorted, so a duplicate report or a wrong task or size fails.
        assertEquals(junk.map { (f, task) -> Triple(f.absolutePath, task, f.length()) }.sortedBy { it.first },
            reported.sortedBy { it.first })
        // The total must equal the summed lengths of the reported files.
        assertEquals(junk.keys.sumOf { it.length() }, total)
        // This deletes everything reported and nothing else.
        CleanManager.fillTasks()
        assertTrue(junk.keys.none { it.exists() })
        assertTrue(keep.exists())
    }

    @Test
    fun fileClassifierTakesTheFirstRuleThatMatches() {
        val root = useStorage()
        val big = File(root, "Movies/big.bin").apply { parentFile!!.mkdirs() }
        // This is 10485761 bytes, one byte over the limit, so it is type 6.
        RandomAccessFile(big, "rw").use { it.setLength(10L * 1024 * 1024 + 1) }
        val justTenMb = File(root, "Movies/ten.bin")
        // Exactly 10485760 bytes gives -1, so the size rule is strictly greater than 10 MiB.
        RandomAccessFile(justTenMb, "rw").use { it.setLength(10L * 1024 * 1024) }
        val cases = mapOf(
            makeFile(root, "app/cache/a.dat") to 0,
            makeFile(root, "app/temp/a.dat") to 0,
            makeFile(root, "app/cache/logs/a.txt") to 0,
            makeFile(root, "DCIM/.thumbnails/1.jpg") to 1,
            makeFile(root, "lost.dir/x") to 2,
            makeFile(root, "LOST.DIR/y") to 2,
            makeFile(root, "app/logs/a.txt") to 3,
            File(root, "empty").apply { mkdirs() } to 4,
            File(root, "app") to -1,
            makeFile(root, "Download/a.apk") to 5,
            big to 6,
            justTenMb to -1,
            makeFile(root, "Music/catalog.mp3") to -1,
            makeFile(root, "Documents/mycache/notes.txt") to -1,
        )
        // The maps are compared whole, so one failure lists every case.
        assertEquals(cases.mapKeys { it.key.path }, cases.mapKeys { it.key.path }.mapValues { FileClassifier.classify(File(it.key)) })
    }

    @Test
    fun aStoppedScanVisitsNoMoreFiles() {
        val root = useStorage()
        repeat(3) { makeFile(root, "d$it/f") }
        val scanner = FileScanner(app)
        val visited = mutableListOf<File>()
        // The visitor stops the scanner on the first file it sees.
        scanner.setVisitor { visited.add(it); scanner.setStopped(true) }.scan(root.path)
        assertEquals(1, visited.size)
        // A stopped scan must not report itself as finished.
        assertFalse(scanner.isFinished)
    }

    @Test
    fun aPackageWhoseCacheGrowsPastTheLargestBecomesTheLargest() {
        // a starts at 120 and b at 100, so a is the largest.
        CacheManager.updateCacheSize("a.big", 0, 120, false)
        CacheManager.updateCacheSize("b.grows", 0, 100, false)
        assertEquals("a.big", CacheManager.getMaxCache())
        // b must now outrank a's 120, so the two sizes add up: 100 + 50 = 150.
        CacheManager.updateCacheSize("b.grows", 0, 50, false)
        assertEquals("b.grows", CacheManager.getMaxCache())
    }

    /** Starts the animation of a type from home and returns the result screen it ends on. */
    private fun animate(type: Int, total: Long): android.app.Activity {
        val home = startActivity(Intent(app, MainActivity::class.java))
        FeatureCleanLottieActivity.start(home, type, total)
        val animation = startActivity(nextStarted(home))
        // Lottie loads its animation on another thread, so the result screen may start later.
        val result = awaitStarted(animation)
        assertEquals(FeatureCleanResultActivity::class.java.name, result.component!!.className)
        // The animation screen must close once the result opens.
        assertTrue(animation.isFinishing)
        return startActivity(result)
    }

    @Test
    fun eachAnimationEndsOnItsResult() {
        val tips = app.resources.getStringArray(R.array.exit_tip_array).toList()
        // Each key is (type, total), and the value holds the first two texts expected.
        val expected = mapOf(
            Pair(0, 2048L) to listOf("清理", "已清理" + Formatter.formatFileSize(app, 2048)),
            Pair(0, 0L) to listOf("清理", "已清理"),
            Pair(1, 0L) to listOf("加速", "已释放后台运行程序"),
            Pair(2, 0L) to listOf("CPU降温", "优化完成，已停止高耗能应用"),
            // Deep clean plays its scan, then the clean animation, and ends on the clean result.
            Pair(3, 0L) to listOf("清理", "已清理"),
        )
        for ((key, texts) in expected) {
            val shown = texts(animate(key.first, key.second).window.decorView)
            assertEquals(key.toString(), texts, shown.take(2))
            // The third text must be one of the exit tips.
            assertTrue(shown[2] in tips)
        }
    }

    @Test
    fun backDoesNothingDuringTheAnimation() {
        val home = startActivity(Intent(app, MainActivity::class.java))
        FeatureCleanLottieActivity.start(home, 1)
        // The screen is driven to resume directly, so the back press hits a live animation.
        val animation = org.robolectric.Robolectric.buildActivity(FeatureCleanLottieActivity::class.java, nextStarted(home))
            .create().start().resume().get()
        // A back press must leave the animation running.
        animation.onBackPressed()
        assertFalse(animation.isFinishing)
    }

    @Test
    @Config(qualifiers = "h1600dp")
    fun theHomeCleanRowShowsWhatItCleaned() {
        val root = useStorage()
        val apk = makeFile(root, "Download/old.apk", 5000)
        // The permissions are granted, so the tap cleans at once.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val home = startActivity(Intent(app, MainActivity::class.java))
        val row = home.findViewById<RecyclerView>(R.id.detail_items_list_view).findViewHolderForAdapterPosition(0)!!.itemView
        // The apk must already be deleted by the time the animation screen opens.
        val animation = startActivity(tapAndWait(home, row))
        assertFalse(apk.exists())
        val result = startActivity(nextStarted(animation))
        // 5000 bytes must be formatted the same way the result screen formats it.
        assertTrue(texts(result.window.decorView).contains("已清理" + Formatter.formatFileSize(app, 5000)))
    }
}
