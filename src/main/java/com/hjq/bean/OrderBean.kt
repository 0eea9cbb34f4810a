/*
 * Holds a withdrawal order in the app's own form and maps its numeric state to a status the UI can
 * show. toLocalBean copies a backend WithdrawRecordBean.Record field by field and formats its two
 * timestamps with ApiParams.formatTime. getOrderState then folds the state codes into four
 * OrderState values, each giving a string resource and a colour resolved through the Application
 * stored in EasyConfig.
 */
package com.hjq.bean

import androidx.core.content.ContextCompat
import com.hjq.http.EasyConfig
import com.hjq.http.R
import com.hjq.http.bean.WithdrawRecordBean
import device.identity.ApiParams
import java.io.Serializable

/**
 * A withdrawal order. state: 0 in review, 1 sent (thirdOrderPending "UNCLAIMED" = not claimed
 * yet), 2 and 4 failed (coins returned), 3 success, 5 and 10 refused (coins deducted).
 */
class OrderBean : Serializable {
    var orderId: String = ""
    var state: Int = 0
    var errCode: String = ""
    var thirdOrderPending: String = ""
    var channel: String = ""
    var currencyCode: String = ""
    var moneyNumber: Double = 0.0
    var diamonds: Int = 0
    var chargeDiamond: Int = 0
    var localChargeAmount: Double = 0.0
    var chargeSwitch: Int = 0
    var time: String = ""
    var lastModifyTime: Long = 0
    var cardType: Int = 0
    var cardLink: String = ""
    var cardCode: String = ""
    var cardValidity: Long = 0
    var cardValidityStr: String = ""

    /**
     * States 1 and 3 both show as sent, so a finished success looks like a sent order; 0 and any
     * code not listed fall to PENDING, e.g. state 7 shows Pending.
     */
    fun getOrderState(): OrderState = when (state) {
        1, 3 -> OrderState.SENT
        2, 4 -> OrderState.FAILED
        5, 10 -> OrderState.REFUSED
        else -> OrderState.PENDING
    }

    companion object {
        @JvmStatic
        fun toLocalBean(item: WithdrawRecordBean.Record): OrderBean = OrderBean().apply {
            orderId = item.orderId
            state = item.status
            errCode = item.failCode
            thirdOrderPending = item.pendingStatus
            channel = item.payChannel
            currencyCode = item.unit
            moneyNumber = item.amount
            diamonds = item.coin
            chargeDiamond = item.feeCoin
            localChargeAmount = item.feeAmount
            chargeSwitch = item.feeSwitch
            time = ApiParams.formatTime(item.createTime)
            lastModifyTime = item.updateTime
            cardType = item.cardType
            cardLink = item.cardLink
            cardCode = item.cardCode
            cardValidity = item.cardExpire
            // Keeps the first ten characters of the formatted expiry; substring throws if
            // formatTime returns fewer than ten.
            cardValidityStr = ApiParams.formatTime(item.cardExpire).substring(0, 10) // yyyy-MM-dd
        }
    }
}

/** Status text and colour of an order. */
enum class OrderState(val strId: Int, private val colorRes: Int) {
    /**
     * FAILED and REFUSED share one colour and differ only in their text.
     */
    PENDING(R.string.Pending, R.color.main2),
    SENT(R.string.sent, R.color.FF37BF7E),
    FAILED(R.string.res_withdraw_failed, R.color.FF8F3A16),
    REFUSED(R.string.malicious, R.color.FF8F3A16);

    /** The resolved ARGB colour. */
    val color: Int get() = ContextCompat.getColor(EasyConfig.getInstance().application, colorRes)
}
