/*
 * Shows a random joke from a string-array resource and lets the user draw another or copy it.
 * start passes the language choice under the "bean" extra, which initView reads back, loads into
 * jokes and shows a first pick. Tapping the subtitle draws again from the same array. Tapping the
 * title copies the caption to the clipboard.
 */
package com.jaldatra.featuremore.module.joke

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velteria.yqingliz.binding.ProfileCardBinding
import com.velteria.yqingliz.mybase.app.base.BaseActivity
import com.velteria.yqingliz.mybase.app.base.showToast
import com.jaldatra.featuremore.R

class MoreJokeActivity : BaseActivity<ProfileCardBinding>() {

    companion object {
        /**
         * type picks the joke language read in initView: 0 for Chinese, any other value for
         * English.
         */
        fun start(context: Context,type:Int) {
            context.startActivity(
                Intent(context, MoreJokeActivity::class.java).putExtra("bean", type)
            )
        }
    }


    override fun inflateBinding() =  ProfileCardBinding.inflate(layoutInflater)

    private var jokes: Array<String>? = null

    private fun updateJokeText() {
        // An empty array makes random() throw; a null jokes passes null to setText.
        binding.profileCardCaptionText.setText(jokes?.random())
    }

    override fun onDestroy() {
        jokes = null
        super.onDestroy()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTransparentStatusBar()
        // Without the extra this defaults to 0, so the Chinese array is used.
        val type = intent.getIntExtra("bean",0)
        // Must come before updateJokeText, which reads jokes.
        jokes = resources.getStringArray(if (type == 0) R.array.chinese_jokes else R.array.english_jokes)
        updateJokeText()




        binding.profileCardSubtitleText.setOnClickListener {
            updateJokeText()
        }
        binding.profileCardTitleText.setOnClickListener {
            try {
                val clipboard =
                    getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val label = getString(if (type==0) R.string.chinese_jokes else R.string.english_jokes)
                // Copies the text on screen rather than drawing again, so the clip matches what
                // the user sees.
                val jokeText = binding.profileCardCaptionText.text
                val clip = ClipData.newPlainText(label, jokeText)
                clipboard.setPrimaryClip(clip)
                getString(R.string.has_copyed).showToast()
            } catch (e: Exception) {
            }
        }
    }


}
