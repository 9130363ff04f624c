/*
 * Publishes the running Application through a companion field, assigned in onCreate.
 */
package com.ralmelio.wechatprice

import android.app.Application

class App : Application() {

    companion object {
        lateinit var instance: App
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

}
