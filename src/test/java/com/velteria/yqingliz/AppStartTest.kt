package com.velteria.yqingliz

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun firstStartShowsThePrivacyPopup() {
        val app = RuntimeEnvironment.getApplication()
        // The test runs under the app's own Application class, so its start-up code has run.
        assertTrue(app is AppApplication)
        val splash = launchApp()
        assertEquals(SplashActivity::class.java, splash.javaClass)
        // The latest popup on a first start is the privacy popup.
        val popup = shadowOf(app).latestPopupWindow
        assertTrue(popup.isShowing)
        val shown = texts(popup.contentView)
        println("First screen: ${splash.javaClass.simpleName}, popup: ${shown.joinToString(" | ")}")
        // Both button texts must be present.
        assertTrue(shown.containsAll(listOf("同意", "不同意")))
        // One text must contain the privacy policy name.
        assertTrue(shown.any { it.contains(app.getString(R.string.privacy_policy)) })
    }
}
