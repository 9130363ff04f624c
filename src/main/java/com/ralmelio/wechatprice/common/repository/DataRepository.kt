/*
 * Reads and writes ints in the preferences file named data. The getter fetches the preferences on
 * each access, and a missing key reads as 0. preferencesDataStore() returns the object itself.
 */
package com.ralmelio.wechatprice.common.repository

import android.content.Context
import com.ralmelio.wechatprice.App

/** Values kept between launches, in the app's SharedPreferences. */
object DataRepository {
    private val preferences get() = App.instance.getSharedPreferences("data", Context.MODE_PRIVATE)

    fun preferencesDataStore() = this

    fun getInt(key: String) = preferences.getInt(key, 0)

    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()
}
