/*
 * Holds the home screen's settings and its notice-dialog state as LiveData for observers.
 */
package com.ralmelio.wechatprice.fragment.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralmelio.wechatprice.data.AppInfoData

class FragmentOneViewModel : ViewModel() {
    val mAppInfoData = MutableLiveData<AppInfoData>()

    /** Null until the notice dialog has been shown. */
    val dialogShows = MutableLiveData<Boolean>()

    /**
     * Both setters assign value, so they must be called on the main thread.
     */
    fun setDialogShoow(shows: Boolean) {
        dialogShows.value = shows
    }

    fun setmValue(appInfoData: AppInfoData) {
        mAppInfoData.value = appInfoData
    }
}
