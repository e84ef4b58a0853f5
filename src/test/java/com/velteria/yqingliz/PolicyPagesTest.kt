package com.velteria.yqingliz

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.velteria.yqingliz.mybase.app.base.AppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PolicyPagesTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Opens the page that the intent names and checks its title and loaded link. */
    private fun assertPage(intent: Intent, title: String, link: String) {
        assertEquals(WebviewActivity::class.java.name, intent.component!!.className)
        val page = startActivity(intent)
        assertTrue(texts(page.window.decorView).contains(title))
        // The WebView must have loaded exactly this link.
        assertEquals(link, shadowOf(page.findViewById<android.webkit.WebView>(R.id.article_panel_web_view)).lastLoadedUrl)
    }

    @Test
    fun popupLinksOpenTheAgreementThenThePolicy() {
        val splash = launchApp()
        val desc = shadowOf(app).latestPopupWindow.contentView.findViewById<TextView>(R.id.grid_cell_text)
        val text = desc.text as Spanned
        // The spans are sorted by start, so the link order matches the text.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf(app.getString(R.string.user_service_agreement), app.getString(R.string.privacy_policy)),
            links.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })

        links[0].onClick(desc)
        // The first link opens the agreement with secondaryLink.
        assertPage(nextStarted(splash), "用户服务协议", LinkProvider.secondaryLink)
        links[1].onClick(desc)
        // The second link opens the policy with primaryLink.
        assertPage(nextStarted(splash), "隐私条款", LinkProvider.primaryLink)
    }

    @Test
    fun settingRowsOpenThePagesOrHide() {
        val settings = startActivity(Intent(app, SettingActivity::class.java))
        settings.findViewById<View>(R.id.feed_item_header_row).performClick()
        assertPage(nextStarted(settings), "隐私条款", LinkProvider.primaryLink)
        settings.findViewById<View>(R.id.feed_item_footer_row).performClick()
        assertPage(nextStarted(settings), "用户服务协议", LinkProvider.secondaryLink)

        // After this initialize call, a new settings screen hides both policy rows.
        AppContext.initialize(app, false, false, false, true)
        val hidden = startActivity(Intent(app, SettingActivity::class.java))
        assertEquals(View.GONE, hidden.findViewById<View>(R.id.feed_item_header_row).visibility)
        assertEquals(View.GONE, hidden.findViewById<View>(R.id.feed_item_footer_row).visibility)
    }

    @Test
    fun anEmptyLinkClosesThePage() {
        // An empty url makes the page finish as soon as it opens.
        val page = startActivity(Intent(app, WebviewActivity::class.java).putExtra("title", "隐私条款").putExtra("url", ""))
        assertTrue(page.isFinishing)
    }
}
