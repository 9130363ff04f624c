package com.ralmelio.wechatprice.data

/** One banner page: the address of its image. */
class Banner(val image: String = "")
