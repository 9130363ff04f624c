/*
 * Two system helpers: one checks whether the active network goes through a VPN, and the other
 * opens the share chooser for text.
 */
package com.ralmelio.wechatprice.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object Utils {
    fun isVPNConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities, gives null, which == true turns into false.
        return manager.getNetworkCapabilities(manager.activeNetwork)
            ?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
    }

    /** Offers [content] to the apps that share text, through the system chooser. */
    fun shareContent(context: Context, content: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, content)
        val chooser = Intent.createChooser(send, null)
        // Starting an activity from a non-Activity context needs a new task.
        if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }
}
