package com.hjq.http.bean

import com.hjq.bean.WithdrawItemBean
import java.io.Serializable

/** One withdraw amount of a channel. times: left for this user, -2 = unlimited, 0 = used up. */
class Commoditys : Serializable {
    var code: String = ""
    var channelName: String = ""
    var diamonds: Int = 0
    var cash: Double = 0.0
    /** The money unit shown before the cash. */
    var currencyCode: String = ""
    var isNewbie: Boolean = false
    var times: Int = 0
    /** 1 = gift card. */
    var cardType: Int = 0
}

/** One withdraw channel (e.g. PayPal) with its commodities. */
class ChannelsBean {
    var channel: String = ""
    var channelCode: String = ""
    var icon: String = ""
    /** ARGB hex without "#", e.g. "FF20AC69". */
    var color: String = ""
    var commoditys: MutableList<WithdrawItemBean> = mutableListOf()
}

/** The user's withdrawal orders, newest first. */
class WithdrawRecordBean {
    var records: List<Record> = emptyList()

    /** An order as the backend stores it; OrderBean.toLocalBean makes the app's form. */
    class Record {
        var orderId: String = ""
        var status: Int = 0
        var failCode: String = ""
        var pendingStatus: String = ""
        var payChannel: String = ""
        var unit: String = ""
        var amount: Double = 0.0
        var coin: Int = 0
        var feeCoin: Int = 0
        var feeAmount: Double = 0.0
        var feeSwitch: Int = 0
        var createTime: Long = 0
        var updateTime: Long = 0
        var cardType: Int = 0
        var cardLink: String = ""
        var cardCode: String = ""
        var cardExpire: Long = 0
    }
}
