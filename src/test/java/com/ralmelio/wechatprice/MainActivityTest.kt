/*
 * Checks MainActivity's start-up against settings passed in the "appInfoData" extra and defines
 * the launch helper that HomeFragmentTest also uses. Each launch runs the activity through
 * setup(), so it is created, started, resumed and visible. The tests check the bottom bar, the
 * "more" menu item, the share dialog fragment tagged "ShareAppDialog" and a launch count stored in
 * the "data" preferences under "delayShareCount". That count carries over between launches within
 * one test.
 */
package com.ralmelio.wechatprice

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralmelio.wechatprice.activity.MainActivity
import com.ralmelio.wechatprice.fragment.share.ShareDialogFragment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * With null the extra is left out entirely, which is how tests model missing settings.
 */
fun launch(json: String?) = Robolectric.buildActivity(
    MainActivity::class.java,
    Intent(Intent.ACTION_MAIN).apply { if (json != null) putExtra("appInfoData", json) }).setup()

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val shared = """{"switch":true,"open":true,"moreurl":"https://more.example","shareSwitch":true,
        "shareCount":1,"shareContent":"share me"}"""

    // Gives 0 until a launch has stored a count.
    private fun storedCount() = App.instance.getSharedPreferences("data", 0).getInt("delayShareCount", 0)

    @Test
    fun startShowsBarMoreItemAndShareDialogAndCountsLaunches() {
        // Three launches in one test, each followed by idling, leave counts of 1, 2 and 3, so
        // every launch adds one.
        for (n in 1..3) {
            val activity = launch(shared).get()
            val nav = activity.findViewById<BottomNavigationView>(R.id.nav_view)
            assertEquals(View.VISIBLE, nav.visibility)
            assertTrue(nav.menu.findItem(R.id.fragment_four).isVisible)
            assertTrue(activity.supportFragmentManager.findFragmentByTag("ShareAppDialog") is ShareDialogFragment)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(n, storedCount())
        }
    }

    @Test
    fun startWithoutSettingsHidesBarAndMoreItem() {
        val activity = launch(null).get()
        val nav = activity.findViewById<BottomNavigationView>(R.id.nav_view)
        assertEquals(View.GONE, nav.visibility)
        assertFalse(nav.menu.findItem(R.id.fragment_four).isVisible)
        assertNull(activity.supportFragmentManager.findFragmentByTag("ShareAppDialog"))
        // The switches alone are not enough. A null moreurl keeps the item hidden.
        val nullMoreUrl = launch("""{"switch":true,"open":true,"moreurl":null}""").get()
        assertFalse(nullMoreUrl.findViewById<BottomNavigationView>(R.id.nav_view).menu.findItem(R.id.fragment_four).isVisible)
    }

    @Test
    fun launchesBelowDelayShareCountHideMoreItemAndDialogThenStoredCountShowsThem() {
        for (shown in listOf(false, true)) {
            // Adds "delayShareCount":1. The first launch sees a stored count of 0, below 1, and
            // hides both the item and the dialog. After it idles the count is 1, so the second
            // launch shows them.
            val activity = launch(shared.replace("\"shareCount\"", "\"delayShareCount\":1,\"shareCount\"")).get()
            assertEquals(shown, activity.findViewById<BottomNavigationView>(R.id.nav_view).menu.findItem(R.id.fragment_four).isVisible)
            assertEquals(shown, activity.supportFragmentManager.findFragmentByTag("ShareAppDialog") != null)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun shareDialogSharesAndClosesWhenTimerStartedByHomeRunsOut() {
        val controller = launch(shared)
        val activity = controller.get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("ShareAppDialog") as ShareDialogFragment
        (fragment.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("share me", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        // Sharing does not close the dialog.
        assertTrue(fragment.dialog!!.isShowing)
        // Leaving the activity plus four seconds of idled looper time lets the timer run out, and
        // the dialog fragment is then removed.
        controller.userLeaving()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertNull(activity.supportFragmentManager.findFragmentByTag("ShareAppDialog"))
    }
}
