/*
 * Fills the screen from the OrderBean passed in: initData writes the formatted amount, the channel
 * name and the channel icon, and initView leaves the OK button as the only way out by turning off
 * back presses and outside taps.
 */
package com.hjq.ui.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.hjq.base.BaseCoinDialog
import com.hjq.bean.OrderBean
import com.hjq.http.R
import com.hjq.util.Utils

/**
 * Tells that a withdrawal order was paid: amount and channel. OK closes it and then runs onClose.
 */
class WithdrawSuccessDialog(
    activity: Activity,
    private val order: OrderBean,
    private val onClose: () -> Unit
) : BaseCoinDialog(activity, R.style.Dialog) {

    override fun getLayout(inflater: LayoutInflater): View =
        inflater.inflate(R.layout.ui_dialog_withdraw_success, null)

    override fun initView() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        view<View>(R.id.ui_success_ok).setOnClickListener {
            hideProgress()
            onClose()
        }
    }

    override fun initData() {
        // The amount is formatted with the order's own currency code, and the same channel string
        // both labels the text and picks the icon below it.
        view<TextView>(R.id.ui_success_amount).text = Utils.formatMoney(order.currencyCode, order.moneyNumber)
        view<TextView>(R.id.ui_success_channel).text = order.channel
        Utils.setChannelIcon(view<ImageView>(R.id.ui_success_channel_icon), order.channel)
    }
}
