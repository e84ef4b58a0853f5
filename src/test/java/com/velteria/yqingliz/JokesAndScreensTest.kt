package com.velteria.yqingliz

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.jaldatra.featuremore.module.joke.MoreJokeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class JokesAndScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun jokesShowInTheirLanguageChangeOnTapAndCopy() {
        // Each entry holds the bean passed, the joke array it must draw from, and the clip label
        // expected.
        for ((bean, array, label) in listOf(Triple(0, R.array.chinese_jokes, R.string.chinese_jokes), Triple(1, R.array.english_jokes, R.string.english_jokes))) {
            val home = startActivity(Intent(app, MainActivity::class.java))
            MoreJokeActivity.start(home, bean)
            val screen = startActivity(nextStarted(home))
            val jokes = app.resources.getStringArray(array).toList()
            val joke = screen.findViewById<TextView>(R.id.profile_card_caption_text)
            val seen = mutableSetOf(joke.text.toString())
            // Thirty taps leave room for at least one different joke to appear.
            repeat(30) {
                screen.findViewById<View>(R.id.profile_card_subtitle_text).performClick()
                seen.add(joke.text.toString())
            }
            // Every joke shown must come from this language's array.
            assertTrue(jokes.containsAll(seen))
            assertTrue(seen.size > 1)

            // A tap on the title copies the current joke under the language's label and shows a
            // toast.
            screen.findViewById<View>(R.id.profile_card_title_text).performClick()
            val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
            assertEquals(app.getString(label), clip.description.label)
            assertEquals(joke.text.toString(), clip.getItemAt(0).text.toString())
            assertEquals(app.getString(R.string.has_copyed), ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun everyFillerScreenOpensWithItsLayout() {
        // These screens are started by class name. Each must stay open with a LinearLayoutCompat
        // as its root.
        val names = listOf("AsYzActivcity", "BYzActivity", "FYzActivity", "JYzActivity", "KYzActivity", "MyYzActivity",
            "OYzActivity", "PYzActivity", "QYzActivity", "TYzActivity", "UYzActivity")
        for (name in names) {
            val screen = startActivity(Intent().setClassName(app, "com.velteria.yqingliz.act.$name"))
            // The name is the message, so a failure points to the screen.
            assertFalse(name, screen.isFinishing)
            val content = screen.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)
            assertTrue(name, content is androidx.appcompat.widget.LinearLayoutCompat)
        }
    }
}
