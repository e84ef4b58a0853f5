package com.velteria.yqingliz

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PrivacyConsentTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun disagreeKeepsThePopupAgreeOpensHomeAndIsRemembered() {
        val splash = launchApp()
        // The same popup and content view are used for both taps, so the first tap must leave the
        // window in place.
        val popup = shadowOf(app).latestPopupWindow
        val view = popup.contentView

        // The third cell acts as "disagree": it shows a toast, leaves the popup up and records no
        // consent.
        view.findViewById<TextView>(R.id.grid_cell_text3).performClick()
        assertEquals(app.getString(R.string.please_agree_to_use), ShadowToast.getTextOfLatestToast())
        assertTrue(popup.isShowing)
        // Back while consent is pending must not finish the splash, so the popup cannot be
        // bypassed.
        splash.onBackPressed()
        assertFalse(splash.isFinishing)
        assertFalse(PrivacySettings.isPrivacyAccepted())

        view.findViewById<TextView>(R.id.grid_cell_text2).performClick()
        assertFalse(popup.isShowing)
        assertTrue(PrivacySettings.isPrivacyAccepted())
        assertEquals(MainActivity::class.java.name, nextStarted(splash).component!!.className)
        assertTrue(splash.isFinishing)

        // On a second launch the stored consent skips the popup: the splash finishes and starts
        // MainActivity.
        val again = launchApp()
        assertTrue(again.isFinishing)
        assertEquals(MainActivity::class.java.name, nextStarted(again).component!!.className)
        assertFalse(shadowOf(app).latestPopupWindow.isShowing)
    }
}
