/*
 * Stores privacy consent in the "setting" preferences and treats it as accepted when either
 * AppContext or the stored flag says so.
 */
package com.velteria.yqingliz

import com.velteria.yqingliz.mybase.app.base.AppContext
import com.velteria.yqingliz.mybase.aa.base.prefs.NamedPrefs

object PrivacySettings : NamedPrefs("setting") {
    private const val PRIVACY = "privacy"

    fun isPrivacyAccepted(): Boolean {
        return AppContext.isPrivacyAccepted() || getBoolean(PRIVACY, false)
    }

    fun acceptPrivacy() {
        putValue(PRIVACY, true)
    }
}
