/*
 * Collects the payout account for one commodity and channel, then sends the withdraw order. The
 * starter keeps the caller's callback in a static field and passes the commodity, the channel and
 * the coin-row flag as extras. onCreate closes at once if either object is missing; otherwise it
 * works out whether the channel takes an e-mail and fills in the order summary. Submit checks the
 * input, disables itself and shows a spinner while MainFun.withdraw runs. On success it sets
 * withdrawn, raises the stored order counter, calls withdrawSuccess and finishes; on failure it
 * turns the button back on and reports withdrawFail. Leaving any other way reports gapUpdate from
 * onPause.
 */
package com.hjq.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.hjq.bean.ChannelBean
import com.hjq.bean.WithdrawRequestBean
import com.hjq.http.R
import com.hjq.http.bean.Commoditys
import com.hjq.http.listener.OnHttpListener
import com.hjq.http.mainfun.MainFun
import com.hjq.http.model2.HttpData
import com.hjq.ui.widget.loadingdialog.MProgressDialog
import com.hjq.util.SPUtils
import com.hjq.util.Utils
import device.identity.ApiParams
import java.util.Locale

/**
 * Second step of a withdrawal: the user enters the account the channel pays to (an e-mail for
 * e-mail channels, an account number otherwise), and the order is created on the backend.
 */
class WithdrawInformArActivity : AppCompatActivity() {

    /**
     * Results reported to whoever started the page: withdrawSuccess and withdrawFail follow the
     * order request, and gapUpdate follows a close without an order.
     */
    interface WithdrawCallback {
        fun withdrawSuccess()
        fun withdrawFail()
        fun gapUpdate()
    }

    companion object {
        private const val EXTRA_COMMODITY = "commodity"
        private const val EXTRA_CHANNEL = "channel"
        private const val EXTRA_GONE_COIN = "isGoneCoin"
        /**
         * Channel names, in lower case, whose account is an e-mail address; every other channel
         * takes digits only.
         */
        private val EMAIL_CHANNELS = setOf("paypal", "amazon", "visa", "googleplay", "google play", "steam", "apple")

        /** Intents can't carry a callback, so the one of the last start is kept here. */
        private var callback: WithdrawCallback? = null

        fun startTheActivity(
            context: Context,
            commoditys: Commoditys?,
            channel: ChannelBean,
            isGoneCoin: Boolean,
            withdrawCallback: WithdrawCallback
        ) {
            // Replaces the callback of any earlier start, so only the newest caller hears the
            // results.
            callback = withdrawCallback
            val intent = Intent(context, WithdrawInformArActivity::class.java)
            intent.putExtra(EXTRA_COMMODITY, commoditys)
            intent.putExtra(EXTRA_CHANNEL, channel)
            intent.putExtra(EXTRA_GONE_COIN, isGoneCoin)
            // Android needs NEW_TASK to start an activity from a context that is not an activity,
            // such as the application context.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private lateinit var commodity: Commoditys
    private lateinit var channel: ChannelBean
    private var isEmail = false
    /**
     * Set only after a successful order, so the onPause that runs when the page finishes itself
     * skips gapUpdate.
     */
    private var withdrawn = false
    private lateinit var accountInput: EditText
    private lateinit var errorText: TextView
    private lateinit var submit: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The withdraw page may leave its own spinner up while this page opens.
        MProgressDialog.dismissProgress()
        setContentView(R.layout.ui_activity_withdraw_inform)
        val commodityExtra = intent.getSerializableExtra(EXTRA_COMMODITY) as? Commoditys
        val channelExtra = intent.getSerializableExtra(EXTRA_CHANNEL) as? ChannelBean
        if (commodityExtra == null || channelExtra == null) {
            finish()
            return
        }
        commodity = commodityExtra
        channel = channelExtra
        // Matching ignores case: a channel named "PayPal" becomes "paypal" and is an e-mail
        // channel, while any name outside the set takes a number.
        isEmail = channel.channel.lowercase(Locale.ROOT) in EMAIL_CHANNELS
        accountInput = view(R.id.ui_inform_account)
        errorText = view(R.id.ui_inform_error)
        submit = view(R.id.ui_inform_submit)
        showOrder(intent.getBooleanExtra(EXTRA_GONE_COIN, false))
        view<View>(R.id.ui_back).setOnClickListener { finish() }
        submit.setOnClickListener { submit() }
    }

    /**
     * Finds a view of this layout; throws a NullPointerException when the layout has no view with
     * that id.
     */
    private fun <T : View> view(id: Int): T = findViewById<T>(id)!!

    private fun showOrder(isGoneCoin: Boolean) {
        view<TextView>(R.id.ui_inform_amount).text = Utils.formatMoney(commodity.currencyCode, commodity.cash)
        view<TextView>(R.id.ui_inform_channel).text = channel.channel
        view<TextView>(R.id.ui_inform_coins).text =
            "-" + MainFun.getInstance().getMoneyByFormat(commodity.diamonds.toDouble(), false) + " " + getString(R.string.with_draw_coin)
        view<View>(R.id.ui_inform_coin_row).visibility = if (isGoneCoin) View.GONE else View.VISIBLE
        Utils.setChannelIcon(view<ImageView>(R.id.ui_inform_channel_icon), channel.channel)
        view<TextView>(R.id.ui_inform_hint).text =
            getString(if (isEmail) R.string.ui_inform_email else R.string.ui_inform_number, channel.channel)
        // The keyboard follows the same choice as the check in submit: an e-mail keyboard for
        // e-mail channels, the phone pad for number accounts.
        accountInput.inputType = if (isEmail) {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        } else {
            InputType.TYPE_CLASS_PHONE
        }
    }

    private fun showError(message: String) {
        errorText.text = message
        errorText.visibility = View.VISIBLE
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    private fun submit() {
        // Only outer spaces are trimmed: " 0912345 " passes as "0912345", but "0912 345" fails the
        // digit check, and an empty field fails in both modes.
        val value = accountInput.text.toString().trim()
        val valid = if (isEmail) ApiParams.isEmailValid(value) else value.isNotEmpty() && value.all { it.isDigit() }
        if (!valid) {
            showError(getString(if (isEmail) R.string.ui_inform_bad_email else R.string.ui_inform_bad_number))
            return
        }
        errorText.visibility = View.GONE
        // The button stays off until an answer arrives, so one tap sends at most one order.
        submit.isEnabled = false
        MProgressDialog.showProgress(this)
        val request = WithdrawRequestBean().apply {
            commodityCode = commodity.code
            channel = this@WithdrawInformArActivity.channel.channel
            account = value
        }
        MainFun.getInstance().withdraw(this, request, object : OnHttpListener<HttpData<Any>> {
            override fun onSucceed(result: HttpData<Any>?) {
                MProgressDialog.dismissProgress()
                // Set before finish() so that the onPause which follows knows an order was made.
                withdrawn = true
                // Outside game mode each order made allows one result dialog (OrderManager).
                SPUtils.encode("isWithdrawSuccess", SPUtils.decodeInt("isWithdrawSuccess", 0) + 1)
                callback?.withdrawSuccess()
                finish()
            }

            override fun onFail(e: Exception?) {
                MProgressDialog.dismissProgress()
                // The page stays open on failure so the user can correct the account and retry;
                // the error text includes the exception's message, or nothing when it has none.
                submit.isEnabled = true
                callback?.withdrawFail()
                showError(getString(R.string.ui_inform_failed, e?.message ?: ""))
            }
        })
    }

    /**
     * isFinishing tells a real close apart from a pause caused by another screen or the home key,
     * which must not report gapUpdate.
     */
    override fun onPause() {
        super.onPause()
        // Leaving without an order (back key or icon) lets the withdraw page redraw what it has.
        if (isFinishing && !withdrawn) callback?.gapUpdate()
    }
}
