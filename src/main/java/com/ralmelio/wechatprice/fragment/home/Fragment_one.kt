/*
 * Builds the home screen. onCreateView inflates the layout, looks up every required view and packs
 * them into a FragmentOneBinding, failing at once if any view is absent. onViewCreated styles the
 * system bars and observes app info held in a view model shared through the parent fragment. Only
 * after that does it push in JSON taken from the host activity's intent, so each value drives the
 * banner, the scrolling notice, a one-time notice dialog, the share card and a system
 * notification. initCode wires the amount field and the generate button. The binding field must be
 * assigned in onCreateView before any other member reads it.
 */
package com.ralmelio.wechatprice.fragment.home

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.NotificationCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.gyf.immersionbar.ImmersionBar
import com.ralmelio.wechatprice.R
import com.ralmelio.wechatprice.activity.BrowserActivity
import com.ralmelio.wechatprice.adapter.BannerAdapter
import com.ralmelio.wechatprice.data.AppInfoData
import com.ralmelio.wechatprice.data.Banner
import com.ralmelio.wechatprice.utils.Utils
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.IndicatorView

import compat.NotificationHelper
import compat.NotificationUtils

import json.JsonUtil

import dialog.NoticeDialog

import databinding.FragmentOneBinding

class Fragment_one : Fragment() {
    /**
     * Assigned only in onCreateView, so onPause, onResume and the view listeners rely on the view
     * having been created first.
     */
    private lateinit var binding: FragmentOneBinding

    /**
     * Scoped to the parent fragment, so every fragment under the same parent gets one instance.
     * requireParentFragment throws if this fragment is not nested, and lazy delays that lookup
     * until first use.
     */
    private val viewModel: FragmentOneViewModel by lazy {
        ViewModelProvider(requireParentFragment())[FragmentOneViewModel::class.java]
    }


    /**
     * Posts nothing unless switch is true and at least one of open, title, URL or text is set.
     * Tapping the notification opens taskbarurl through ACTION_VIEW.
     */
    private fun sendNotification(appinfo: AppInfoData) {
        if (appinfo.switch) {
            if (appinfo.open || appinfo.taskbartitle.isNotEmpty() || appinfo.taskbarurl.isNotEmpty() || appinfo.taskbartxt.isNotEmpty()) {
                val url = appinfo.taskbarurl
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                //建立 PendingIntent
                val requestCode = 0
                // FLAG_IMMUTABLE stops the receiver from altering the wrapped intent, and Android
                // 12 and later require a mutability flag.
                val pendingIntent = PendingIntent.getActivity(
                    requireContext(), requestCode, intent, PendingIntent.FLAG_IMMUTABLE
                )

                val notificationManager =
                    requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Android 8.0后通知必须要配置渠道，否则发不出
                val notification: Notification
                // On API 26 and later the channel object is built by the helper and registered
                // with the manager before the builder is created, so the notification has a
                // channel to post to.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // 8.0及以上的情况处理
                    // 创建通知渠道
                    NotificationHelper.createChannel()
                    notificationManager.createNotificationChannel(NotificationHelper.getChannel())
                    NotificationUtils.prepareBuilder()
                    notification = NotificationHelper.newBuilder(requireContext())
                        .setCategory(Notification.CATEGORY_MESSAGE)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(appinfo.taskbartitle)
                        .setContentText(appinfo.taskbartxt)
                        .setContentIntent(pendingIntent) //设置使用传入的PendingIntent
                        .setAutoCancel(true) //设置这个标志当用户单击面板就可以让通知将自动取消
                        .build()

                } else {
                    // 低于8.0的情况处理
                    notification = NotificationCompat.Builder(requireContext())
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(appinfo.taskbartitle)
                        .setContentText(appinfo.taskbartxt)
                        .setContentIntent(pendingIntent)
                        .build()
                }
                // A fixed id of 1 means each call replaces the earlier notification instead of
                // adding another.
                notificationManager.notify(1, notification)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's own layoutInflater with no parent, so the container argument is
        // ignored.
        val view = layoutInflater.inflate(R.layout.fragment_one, null, false)
        // Each lookup falls back to missingView, which always throws, so every value below is
        // non-null.
        val appbar = view.findViewById<AppBarLayout>(R.id.appbar) ?: missingView(view, R.id.appbar)
        val banner = view.findViewById<BannerViewPager<String>>(R.id.banner) ?: missingView(view, R.id.banner)
        val bannerRoot = view.findViewById<RelativeLayout>(R.id.banner_root) ?: missingView(view, R.id.banner_root)
        val bt1 = view.findViewById<MaterialButton>(R.id.bt1) ?: missingView(view, R.id.bt1)
        val cardView = view.findViewById<MaterialCardView>(R.id.cardView) ?: missingView(view, R.id.cardView)
        val imageview = view.findViewById<AppCompatImageView>(R.id.imageview) ?: missingView(view, R.id.imageview)
        val indicatorView = view.findViewById<IndicatorView>(R.id.indicator_view) ?: missingView(view, R.id.indicator_view)
        val layoutIndicator = view.findViewById<RelativeLayout>(R.id.layout_indicator) ?: missingView(view, R.id.layout_indicator)
        val textInputEditText = view.findViewById<TextInputEditText>(R.id.textInputEditText) ?: missingView(view, R.id.textInputEditText)
        val textInputLayout = view.findViewById<TextInputLayout>(R.id.textInputLayout) ?: missingView(view, R.id.textInputLayout)
        val textView = view.findViewById<TextView>(R.id.textView) ?: missingView(view, R.id.textView)
        val toolbar = view.findViewById<MaterialToolbar>(R.id.toolbar) ?: missingView(view, R.id.toolbar)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title) ?: missingView(view, R.id.tv_title)
        // Assumes the layout's root is a CoordinatorLayout. Any other root throws
        // ClassCastException here.
        val coordinator = view as CoordinatorLayout
        binding = FragmentOneBinding(
            coordinator,
            appbar,
            banner,
            bannerRoot,
            bt1,
            cardView,
            imageview,
            textInputEditText,
            textInputLayout,
            textView,
        )
        return coordinator
    }

    /**
     * Returning Nothing lets the call sit on the right of ?: while the left side keeps its
     * non-null type. The message carries the id's resource name.
     */
    private fun missingView(view: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))


    /**
     * 初始化生成控件
     */
    private fun initCode() {
        //生成余额
        binding.textInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Clears the error on the first edit, so an error set by the button stays until
                // the user types again.
                binding.textInputLayout.isErrorEnabled = false
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {}

        })
        // Shows the error in two cases: empty input, or a connected VPN.
        binding.button.setOnClickListener {
            val charSequence = binding.textInputEditText.text.toString()
            var canGenerate = false
            if (charSequence.isNotEmpty()) {
                // For example, input "100" with a VPN on gives canGenerate = false, so no activity
                // opens and the error below appears.
                val loadVpn = Utils.isVPNConnected(requireContext())
                //当余额不为空且未开启VPN模式时为true
                canGenerate = if (loadVpn) {
                    false
                } else {
                    true
                }
                if (canGenerate) {
                    val intent = Intent(requireActivity(), BrowserActivity::class.java)
                    // The entered text is placed into the money query value exactly as typed.
                    intent.putExtra("title", getString(R.string.app_name))
                    intent.putExtra(
                        "url", "http://api.money-page.example/web/WeChat_Money/?money=$charSequence"
                    )
                    startActivity(intent)
                }
            }
            // Reached both when the field is empty and when the VPN check fails, so the same
            // message covers both cases.
            if (!canGenerate) {
                binding.textInputLayout.error = "请输入生成余额"
                binding.textInputLayout.isErrorEnabled = true
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The banner pauses and resumes its auto-scroll with the fragment.
        binding.banner.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.banner.startLoop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.with(this).titleBar(binding.appbar).statusBarColor(R.color.appbarColor)
            .navigationBarColor(R.color.backgroundColor).statusBarDarkFont(true)
            .navigationBarDarkIcon(true).init()
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed. It
        // runs again for each new AppInfoData value while the view is started.
        viewModel.mAppInfoData.observe(viewLifecycleOwner) { appinfo ->
            if (appinfo.switch || appinfo.open) {
                // These views are only ever made visible here and never hidden again, so once
                // shown they stay for the life of the view.
                binding.bannerRoot.visibility = View.VISIBLE
                binding.textView.visibility = View.VISIBLE
                binding.imageview.visibility = View.VISIBLE
            }

            //广告
            @Suppress("UNCHECKED_CAST")
            (binding.banner as BannerViewPager<Banner>).let { banner ->
                //设置适配器
                banner.setAdapter(BannerAdapter())
                //设置对生命周期的监听
                lifecycle.addObserver(banner)
                //创建轮播图
                banner.create(appinfo.banner)
            }

            binding.textView.let {
                it.ellipsize = TextUtils.TruncateAt.MARQUEE  //设置跑马灯
                it.isSingleLine = true  //设置单行显示
                // Marquee scrolling runs only while the TextView is selected, so setting
                // isSelected starts it without needing focus.
                it.isSelected = true //设置跑马灯生效
                it.isFocusable = true
                it.isFocusableInTouchMode = true
                it.text = appinfo.rollNotice
            }


            //显示弹窗
            //未显示弹窗时为null
            if (viewModel.dialogShows.value == null && (appinfo.switch || appinfo.open) && appinfo.dialogSwitch) {
                // dialogShows stays null until the first show. Setting it here blocks repeats, and
                // because the view model outlives the view, the dialog appears once per view
                // model, not once per view.
                viewModel.setDialogShoow(true)
                val noticeDialog = NoticeDialog(requireContext())
                noticeDialog.setTitle("温馨提示")
                noticeDialog.setMessage(viewModel.mAppInfoData.value?.dialogMessage)
                noticeDialog.setPositiveButton("明白了", null)
                noticeDialog.setNegativeButton("加群") { dialog, _ ->
                    val key = String.format(
                        resources.getString(R.string.qqapi_qun),
                        viewModel.mAppInfoData.value?.group
                    )
                    // The group value is placed into the qqapi_qun format string, and the result
                    // is opened as a URI.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(key))
                    startActivity(intent)
                    dialog?.dismiss()
                }
                noticeDialog.show()
            }
            //分享点击
            binding.cardView.setOnClickListener {
                // The listener is reset on each update, so it always shares the latest
                // shareContent.
                Utils.shareContent(
                    requireContext(), appinfo.shareContent
                )
            }

            //发送通知
            sendNotification(appinfo)
        }
        // Parses the appInfoData string extra from the activity intent and hands it to the view
        // model, which feeds the observer above. This runs every time the view is created.
        viewModel.setmValue(
            JsonUtil().fromJson(
                AppInfoData::class.java, requireActivity().intent.getStringExtra("appInfoData")
            )
        )


        //点击滚动公告控件
        binding.textView.setOnClickListener {
            val noticeDialog = NoticeDialog(requireContext())
            noticeDialog.setTitle("软件公告")
            // Reads rollNotice at click time, so the dialog shows the most recent notice, not the
            // one present when the listener was set.
            noticeDialog.setMessage(viewModel.mAppInfoData.value?.rollNotice)
            noticeDialog.setPositiveButton("明白了", null)
            noticeDialog.show()
        }
        // Runs after the observer is set up and uses the binding fields assigned in onCreateView.
        initCode()
    }
}
