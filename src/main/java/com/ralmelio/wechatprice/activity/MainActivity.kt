/*
 * Hosts bottom-navigation tabs bound to the nav controller and configures them from an AppInfoData
 * parsed from the "appInfoData" intent extra. The navigation bar is hidden when switch or open is
 * false. The fourth tab and a share dialog both depend on the field localDelayShareCount having
 * reached delayShareCount, which is read from and written back to the preferences data store.
 * onUserLeaveHint later starts the dialog's countdown timer.
 */
package com.ralmelio.wechatprice.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import base.BaseActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralmelio.wechatprice.R
import com.ralmelio.wechatprice.common.repository.DataRepository
import com.ralmelio.wechatprice.data.AppInfoData
import com.ralmelio.wechatprice.fragment.share.ShareDialogFragment
import databinding.ActivityMainBinding
import json.JsonUtil
import kotlinx.coroutines.launch

class MainActivity : BaseActivity() {


    private lateinit var binding: ActivityMainBinding
    private var shareDialogFragment: ShareDialogFragment? = null
    /**
     * Threshold from AppInfoData, for example 3 means the tab and dialog need a local count of 3
     * or more.
     */
    private var delayShareCount = 0
    /**
     * Count kept in preferences under "delayShareCount", loaded by the coroutine below.
     */
    private var localDelayShareCount = 0 //本地

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navView: BottomNavigationView = binding.navView

        val navController = findNavController(R.id.nav_host_fragment_activity_main)
        navView.setupWithNavController(navController)

        //读取appinfo 是否展示tab
        val appInfoData: AppInfoData =
            JsonUtil().fromJson(AppInfoData::class.java, intent?.getStringExtra("appInfoData"))
        // Only an explicit false in either field hides the bar; true leaves it visible.
        if (appInfoData.switch == false || appInfoData.open == false) {
            navView.visibility = View.GONE
        }
        delayShareCount = appInfoData.delayShareCount //分享时间间隔次数
        lifecycleScope.launch {
            localDelayShareCount =
                DataRepository.preferencesDataStore().getInt("delayShareCount")
        }

        //添加更多我的
        if (appInfoData.moreurl?.length ?: 0 > 0
            && localDelayShareCount >= delayShareCount //且 > 分享延时次数
        ) {
            setMoreVisitble(true)
        } else {
            setMoreVisitble(false)
        }
        // The dialog also needs sharing switched on and a positive shareCount; otherwise
        // shareDialogFragment stays null.
        if (appInfoData.shareSwitch &&         //开启分享
            appInfoData.shareCount > 0 &&    //分享次数大于0
            localDelayShareCount >= delayShareCount //且 >分享延时次数
        ) {
            shareDialogFragment = ShareDialogFragment(appInfoData)
            shareDialogFragment?.show(supportFragmentManager, "ShareAppDialog")
        }
        // Saves the field plus one, for example 2 becomes 3, so the stored count grows with each
        // onCreate.
        lifecycleScope.launch {
            DataRepository.preferencesDataStore()
                .putInt("delayShareCount", localDelayShareCount + 1)
        }

    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Only acts if a dialog was created in onCreate; when shareDialogFragment is null, the
        // safe call skips the timer.
        shareDialogFragment?.countDownTimer?.start()
    }

    companion object {
        fun newInstance(): MainActivity {
            return MainActivity()
        }
    }

    fun setMoreVisitble(isVisiBle: Boolean) {
        binding.navView.menu.findItem(R.id.fragment_four).setVisible(isVisiBle)
    }
}
