package com.velteria.yqingliz.mybase.aa.base.prefs

/**
 * SharedPreferences管理类
 */
object AppPrefs : NamedPrefs("app_f12908u23c") {

}
