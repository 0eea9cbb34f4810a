package com.hjq.bean

import com.hjq.http.bean.Commoditys
import java.io.Serializable

/** A commodity as the withdraw page lists it; isSelect = it can be chosen now. */
class WithdrawItemBean(var commoditys: Commoditys = Commoditys(), var isSelect: Boolean = false) {
    val isNewbie: Boolean get() = commoditys.isNewbie
    val isGiftCard: Boolean get() = commoditys.cardType == 1
    fun getCardChannel(): String? = commoditys.channelName
}

/** The chosen withdraw channel: its name, code and icon URL. */
class ChannelBean(var channel: String, var code: String, var icon: String) : Serializable

/** Body of a withdrawal request. */
class WithdrawRequestBean {
    var commodityCode: String = ""
    var channel: String = ""
    var account: String = ""
}
