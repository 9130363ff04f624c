package com.ralmelio.wechatprice.data

/** The app's settings, passed as the JSON extra appInfoData; a missing key keeps its default. */
class AppInfoData(
    val switch: Boolean = false,
    val open: Boolean = false,
    val moreurl: String? = "",
    val delayShareCount: Int = 0,
    val shareSwitch: Boolean = false,
    val shareCount: Int = 0,
    val shareContent: String = "",
    val banner: List<Banner> = emptyList(),
    val rollNotice: String = "",
    val dialogSwitch: Boolean = false,
    val dialogMessage: String = "",
    val group: String = "",
    val taskbartitle: String = "",
    val taskbartxt: String = "",
    val taskbarurl: String = "",
)
