/*
 * Drives the home screen inside MainActivity, launched through the shared launch helper with a
 * JSON settings string or with no settings at all, and checks what the screen shows and which
 * intents, dialogs and notifications it produces. Robolectric shadows record shown dialogs,
 * started activities, posted notifications and network capabilities, so each test reads its
 * results back from them after clicking views. Every test launches its own activity, and only the
 * recreate case reuses a controller.
 */
package com.ralmelio.wechatprice

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ralmelio.wechatprice.activity.BrowserActivity
import com.zhpan.bannerview.BannerViewPager
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    /**
     * Every field the screen reads is filled here. Its two banner entries give the page count of 2
     * below, "12345" feeds the join-group link, and the taskbar fields feed the notification. The
     * line breaks fall between JSON tokens, so the string still parses.
     */
    private val settings = """{"switch":true,"open":true,"banner":[{"image":"https://a.example/1.png"},
        {"image":"https://a.example/2.png"}],"rollNotice":"notice","dialogMessage":"welcome","group":"12345","dialogSwitch":true,
        "shareContent":"share me","taskbartitle":"title","taskbartxt":"text","taskbarurl":"https://task.example/"}"""

    /**
     * Throws, failing the test, if no dialog has been shown yet or the latest one is not an
     * appcompat AlertDialog.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Reads the platform message view that AlertDialog fills from its message, and the !! fails
     * the test when the dialog has none.
     */
    private fun message(dialog: AlertDialog) = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun homeShowsBannerPagesAndRollingNotice() {
        val activity = launch(settings).get()
        // The count comes through the stub pager's ViewPager2 adapter, which holds one page per
        // banner entry.
        assertEquals(2, activity.findViewById<BannerViewPager<*>>(R.id.banner).viewPager.adapter!!.itemCount)
        for (id in listOf(R.id.banner_root, R.id.textView, R.id.imageview)) {
            assertEquals(View.VISIBLE, activity.findViewById<View>(id).visibility)
        }
        assertEquals("notice", activity.findViewById<TextView>(R.id.textView).text.toString())
    }

    @Test
    fun homeHidesBannerAndNoticeWhenSwitchedOff() {
        val activity = launch(null).get()
        for (id in listOf(R.id.banner_root, R.id.textView, R.id.imageview)) {
            assertEquals(View.GONE, activity.findViewById<View>(id).visibility)
        }
        // No welcome dialog appears either when settings are missing.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun noticeDialogShowsOnceJoinsGroupAndRollingNoticeOpensDialog() {
        val controller = launch(settings)
        val activity = controller.get()
        val dialog = latestDialog()
        assertEquals("welcome", message(dialog))
        // The negative button is the join-group action. Idling the main looper then runs any
        // posted work before the started activity is read.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val join = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, join.action)
        // The view intent's data is the qqapi_qun resource formatted with the group number from
        // the settings.
        assertEquals(activity.getString(R.string.qqapi_qun, "12345"), join.dataString)
        // Recreating the activity still leaves a single shown dialog, so the welcome dialog is not
        // shown a second time.
        controller.recreate()
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        controller.get().findViewById<View>(R.id.textView).performClick()
        assertEquals("notice", message(latestDialog()))
        assertEquals("软件公告", latestDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
    }

    @Test
    fun shareCardStartsChooserWithShareContent() {
        val activity = launch(settings).get()
        activity.findViewById<View>(R.id.cardView).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("share me", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun notificationShowsTaskbarFieldsAndOpensTaskbarUrl() {
        val activity = launch(settings).get()
        val manager = activity.getSystemService(NotificationManager::class.java)
        // single() fails unless exactly one notification was posted.
        val notification = shadowOf(manager).allNotifications.single()
        // "android.title" and "android.text" are the Notification extras keys that hold the
        // content title and text.
        assertEquals("title", notification.extras.getString("android.title"))
        assertEquals("text", notification.extras.getString("android.text"))
        // The content intent is a PendingIntent, and its shadow's savedIntent exposes the wrapped
        // view intent carrying taskbarurl.
        assertEquals("https://task.example/", shadowOf(notification.contentIntent).savedIntent.dataString)
    }

    @Test
    fun balanceButtonStartsBrowserOnlyWithTextAndNoVpn() {
        val activity = launch(settings).get()
        val field = activity.findViewById<TextInputEditText>(R.id.textInputEditText)
        val layout = activity.findViewById<TextInputLayout>(R.id.textInputLayout)
        val button = activity.findViewById<View>(R.id.bt1)
        // With the field empty, the click only sets the layout error and starts nothing.
        button.performClick()
        assertEquals("请输入生成余额", layout.error)
        assertNull(shadowOf(activity).nextStartedActivity)

        field.setText("88")
        button.performClick()
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, browser.component!!.className)
        // Only the suffix is checked. The typed amount ends the URL as money=88.
        assertTrue(browser.getStringExtra("url")!!.endsWith("money=88"))
        assertEquals(activity.getString(R.string.app_name), browser.getStringExtra("title"))

        // Marks the active network as a VPN. The field still holds "88", so a refusal now can only
        // come from the VPN check.
        val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val vpn = ShadowNetworkCapabilities.newInstance()
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, vpn)
        // Cleared first so the assertion below proves this click set the error again.
        layout.error = null
        button.performClick()
        assertEquals("请输入生成余额", layout.error)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
