/*
 * Shows a blank screen and, once the root view is laid out, either goes straight to MainActivity
 * or first shows a full-screen privacy popup when PrivacySettings reports no prior acceptance. The
 * popup's text comes from one string resource split into three pieces, with two colored clickable
 * links spliced in that open web pages. Accepting dismisses the popup, records acceptance and then
 * opens MainActivity. The activity window is dimmed while the popup is visible and restored when
 * it is dismissed.
 */
package com.velteria.yqingliz

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.velteria.yqingliz.binding.EmptyStateBinding
import com.velteria.yqingliz.binding.TextGridBinding
import com.velteria.yqingliz.mybase.app.base.AActivity
import com.velteria.yqingliz.mybase.app.base.BaseActivity
import com.velteria.yqingliz.mybase.app.base.startAActivity
import com.velteria.yqingliz.mybase.app.base.showToast

class SplashActivity : BaseActivity<EmptyStateBinding>() {
    companion object {
        fun openMainActivity(activity: SplashActivity) {
            activity.proceedToMain()
        }
    }

    /**
     * The isFinishing check makes repeat calls harmless: after the first call runs finish(), later
     * calls start nothing.
     */
    private fun proceedToMain() {
        if (!isFinishing) {
            startAActivity(MainActivity::class.java)
            finish()
        }
    }

    /**
     * The popup is not focusable, so back presses reach the activity, and ignoring them here
     * leaves accepting as the only way forward.
     */
    override fun onBackPressed() {
        // 禁止点击返回键
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Deferring with post means rootView is attached before showAtLocation needs its window
        // token.
        binding.root.post {
            if (!PrivacySettings.isPrivacyAccepted()) {
                showPrivacyDialog(this, binding.root) {
                    openMainActivity(this)
                }
            } else {
                openMainActivity(this)
            }
        }
    }

    override fun inflateBinding() = EmptyStateBinding.inflate(layoutInflater)

    fun showPrivacyDialog(
        activity: AActivity, rootView: ViewGroup, agreeInvoke: () -> Unit
    ): PopupWindow {
        val binding = TextGridBinding.inflate(activity.layoutInflater, rootView, false)
        // Both dimensions are MATCH_PARENT, and focusable is false, so the popup covers the screen
        // without taking key focus.
        val popupWindow = PopupWindow(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false)
        // 设置 PopupWindow 的背景
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // 在文本中添加可点击的部分
        binding.gridCellText.movementMethod = LinkMovementMethod.getInstance()

        val privacyPolicy = activity.getString(R.string.privacy_policy)
        val privacyPolicySpan = SpannableString(privacyPolicy)
        val privacyPolicyClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: android.view.View) {
                // 处理点击事件，打开隐私条款页面
                WebviewActivity.start(
                    this@SplashActivity,
                    "隐私条款",
                    LinkProvider.primaryLink
                )
            }
        }
        // The whole link string is clickable; LinkMovementMethod, set on gridCellText above,
        // is what delivers those clicks.
        privacyPolicySpan.setSpan(
            privacyPolicyClickableSpan,
            0,
            privacyPolicySpan.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        val userServices = activity.getString(R.string.user_service_agreement)
        val userServicesSpan = SpannableString(userServices)
        val userServicesClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: android.view.View) {
                // 处理点击事件，打开用户服务协议页面
                WebviewActivity.start(
                    this@SplashActivity,
                    "用户服务协议",
                    LinkProvider.secondaryLink
                )
            }
        }
        userServicesSpan.setSpan(
            userServicesClickableSpan,
            0,
            userServicesSpan.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // 设置"隐私政策和用户服务协议"的文字颜色
        val blueSpan = ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorSubAccent))
        // A second span instance is needed because both strings end up in one
        // SpannableStringBuilder, where setting the same span object twice would keep only its
        // last range.
        val blueSpan2 = ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorSubAccent))
        privacyPolicySpan.setSpan(
            blueSpan, 0, privacyPolicySpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        userServicesSpan.setSpan(
            blueSpan2, 0, userServicesSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // 拆分文本内容并重新组合
        val originalText = activity.getString(R.string.privacy_policy_text)
        // The resource must contain the "—s" marker at least twice, or parts[2] throws. For
        // example, "A—sB—sC" gives "A", the user service link, "B", the privacy link, then "C".
        val parts = originalText.split("—s")
        binding.gridCellText.text = SpannableStringBuilder()
            .append(parts[0])
            .append(userServicesSpan)
            .append(parts[1])
            .append(privacyPolicySpan)
            .append(parts[2])

        // gridCellText3 only shows a toast, and the popup stays open, so the user can move past it
        // only by accepting.
        binding.gridCellText3.setOnClickListener {
            val msg = activity.getString(R.string.please_agree_to_use)
            showToast(msg)
        }
        // 设置确认按钮点击事件
        binding.gridCellText2.setOnClickListener {
            // Dismissing first triggers the dismiss listener, which restores the window alpha
            // before MainActivity is started.
            popupWindow.dismiss() // 关闭弹窗
            // 处理用户同意隐私政策的逻辑，例如保存用户选择
            PrivacySettings.acceptPrivacy()
            // Acceptance is stored before the callback, so a later launch takes the direct path in
            // initView.
            agreeInvoke.invoke()
        }
        // 设置 PopupWindow 的窗口退出监听
        popupWindow.setOnDismissListener {
            // 恢复 Activity 的透明度
            if (!activity.isFinishing) {
                // The alpha is left unchanged if the activity is already finishing.
                activity.setWindowAlpha(1f)
            }
        }

        // The window is dimmed just before the popup appears, and only the dismiss listener above
        // undoes this.
        activity.setWindowAlpha(0.5f)

        // 显示 PopupWindow
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0)

        // 返回创建的 PopupWindow
        return popupWindow
    }
}
