/*
 * Measures how close the user's coins are to WithdrawModel's first commodity and shows the result
 * in a dialog. firstWithdrawProgress is also used by the reward page. It returns null when there
 * is no commodity, a 100 percent ready message when enough coins are held, and otherwise a
 * truncated percent together with the missing amount. The dialog's button closes it and opens the
 * withdraw page.
 */
package com.hjq.ui.dialog

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.coin.reward.CoinRewardManager
import com.hjq.base.BaseCoinDialog
import com.hjq.http.R
import com.hjq.http.mainfun.MainFun
import com.hjq.model.WithdrawModel
import com.hjq.util.Utils

/** How far the user's coins are from the first withdrawal: percent, message and channel. */
internal class WithdrawProgress(val percent: Int, val message: String, val channel: String)

/** Progress towards WithdrawModel's first commodity; null while no commodity is known. */
internal fun firstWithdrawProgress(context: Context): WithdrawProgress? {
    val first = WithdrawModel.getFirstWithdrawCommodity() ?: return null
    val main = MainFun.getInstance()
    val need = first.diamonds.toDouble()
    val coins = main.getTotalCoin()
    val amount = Utils.formatMoney(first.currencyCode, first.cash)
    val channel = first.channelName
    /**
     * A need of zero or less counts as ready, which also keeps the division below from dividing by
     * zero.
     */
    if (need <= 0 || coins >= need) {
        return WithdrawProgress(100, context.getString(R.string.ui_recommend_ready, amount, channel), channel)
    }
    /**
     * The missing amount is the coin gap, formatted by MainFun in the same way as other coin
     * counts.
     */
    val missing = main.getMoneyByFormat(need - coins, false)
    /**
     * The percent is truncated: 1,250 of 5,000 coins gives 25, and 4,999 of 5,000 gives 99, so 100
     * only comes from the ready branch.
     */
    return WithdrawProgress(
        (coins / need * 100).toInt(),
        context.getString(R.string.ui_recommend_need, missing, amount, channel),
        channel
    )
}

/**
 * Shows how far the coins are from the first withdrawal; its button opens the withdraw page.
 */
class RecommendDialog(private val activity: Activity) : BaseCoinDialog(activity, R.style.Dialog) {

    override fun getLayout(inflater: LayoutInflater): View = inflater.inflate(R.layout.ui_dialog_recommend, null)

    override fun initView() {
        setCanceledOnTouchOutside(false)
        view<View>(R.id.ui_close).setOnClickListener { hideProgress() }
        view<View>(R.id.ui_recommend_withdraw).setOnClickListener {
            hideProgress()
            CoinRewardManager.launchWithdrawPage()
        }
    }

    override fun initData() {
        val message = view<TextView>(R.id.ui_recommend_message)
        val bar = view<ProgressBar>(R.id.ui_recommend_progress)
        val percent = view<TextView>(R.id.ui_recommend_percent)
        val progress = firstWithdrawProgress(activity)
        // With no commodity, the bar and label read zero and no channel icon is set.
        if (progress == null) {
            message.setText(R.string.ui_no_commodity)
            bar.progress = 0
            percent.text = "0%"
            return
        }
        message.text = progress.message
        bar.progress = progress.percent
        percent.text = "${progress.percent}%"
        Utils.setChannelIcon(view<ImageView>(R.id.ui_recommend_channel), progress.channel)
    }
}
