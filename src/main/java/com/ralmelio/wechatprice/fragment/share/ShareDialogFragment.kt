/*
 * Builds a non-cancelable alert with the app name as its title and appInfoData.shareContent as its
 * message. onStart replaces the positive button's listener, so each tap opens the share chooser
 * and the dialog stays up.
 */
package com.ralmelio.wechatprice.fragment.share

import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.ralmelio.wechatprice.R
import com.ralmelio.wechatprice.data.AppInfoData
import com.ralmelio.wechatprice.utils.Utils

/** Asks the user to share the app; the dialog closes when [countDownTimer] runs out. */
class ShareDialogFragment(private val appInfoData: AppInfoData) : DialogFragment() {

    /** Started when the user leaves the app to share. */
    var countDownTimer: CountDownTimer? = object : CountDownTimer(3000, 1000) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            // State loss is allowed because the timer can finish after the fragment's state is
            // saved, when a plain dismiss would throw.
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Neither Back nor a tap outside can close the dialog.
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.app_name)
            .setMessage(appInfoData.shareContent)
            .setPositiveButton("分享", null)
            .create()
    }

    override fun onStart() {
        super.onStart()
        // Set here so that the button does not close the dialog: only the timer does.
        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            Utils.shareContent(requireContext(), appInfoData.shareContent)
        }
    }
}
