package com.velteria.yqingliz

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** Starts the launcher activity that the manifest names, as a phone's launcher does. */
fun launchApp(): Activity {
    val app = RuntimeEnvironment.getApplication()
    // This fails here when the manifest names no launcher activity.
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    return startActivity(intent)
}

/** Starts the activity that an Intent names and runs the main looper until it is idle. */
fun startActivity(intent: Intent): Activity {
    @Suppress("UNCHECKED_CAST")
    val cls = Class.forName(intent.component!!.className) as Class<Activity>
    // setup() runs create, start and resume and makes the activity visible.
    val activity = Robolectric.buildActivity(cls, intent).setup().get()
    idle()
    return activity
}

/**
 * Runs only tasks already queued on the main looper. Work that another thread posts later needs
 * another call.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** The activity that the given one started last. */
fun nextStarted(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

/** Every text shown in a view tree, in order. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * An empty external storage. StoragePaths keeps the first path it sees, so every test uses this
 * one; Robolectric's own lies under /tmp, where FileClassifier takes every file for a cache.
 */
fun useStorage(): File {
    val root = File(System.getProperty("user.home"), "yqingliz-test-storage")
    // The fixed path lasts across runs, so it is wiped to give each test an empty store.
    root.deleteRecursively()
    root.mkdirs()
    ShadowEnvironment.setExternalStorageDirectory(root.toPath())
    return root
}

fun makeFile(root: File, path: String, size: Int = 100): File =
    File(root, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size)) }

/** Taps a view, then waits for the activity that it starts, which may come from another thread. */
fun tapAndWait(activity: Activity, view: View): Intent {
    view.performClick()
    return awaitStarted(activity)
}

/** Waits for the activity that the given one starts, after work on another thread. */
fun awaitStarted(activity: Activity): Intent {
    // Polls for up to 500 × 10 ms, about 5 s, before failing with an AssertionError.
    repeat(500) {
        shadowOf(activity).nextStartedActivity?.let { return it }
        Thread.sleep(10)
        idle()
    }
    throw AssertionError("nothing started")
}
