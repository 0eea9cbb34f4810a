package com.hjq.ui.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.coin.reward.CoinRewardManager
import com.hjq.base.BaseCoinDialog
import com.hjq.http.R
import com.hjq.http.bean.LoginMoveBean
import com.hjq.http.listener.OnHttpListener
import com.hjq.http.mainfun.MainFun
import com.hjq.http.model2.HttpData

/**
 * Shown when the old account could not be moved (LoginMove). Retry moves it again and, on
 * success, hands the result to the listener and closes; Exit closes the game. The move does
 * not need the token.
 */
class TransFailDialog(
    activity: Activity,
    private val lifecycleOwner: LifecycleOwner,
    private val ibuCode: String,
    private val uid: String?,
    private val cc: String?,
    token: String?
) : BaseCoinDialog(activity, R.style.Dialog) {

    private var onAskListener: OnAskListener? = null

    interface OnAskListener {
        fun OnAskEvent(bean: LoginMoveBean?)
    }

    fun setOnAskListener(listener: OnAskListener) {
        onAskListener = listener
    }

    override fun getLayout(inflater: LayoutInflater): View = inflater.inflate(R.layout.coin_dialog_trans_fail, null)

    override fun initView() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val retry = view<TextView>(R.id.coin_trans_retry)
        val message = view<TextView>(R.id.coin_trans_message)
        retry.setOnClickListener {
            // One move at a time: the button is off until the answer comes.
            retry.isEnabled = false
            MainFun.getInstance().LoginMove(lifecycleOwner, ibuCode, uid, cc,
                object : OnHttpListener<HttpData<LoginMoveBean>> {
                    override fun onSucceed(result: HttpData<LoginMoveBean>?) {
                        onAskListener?.OnAskEvent(result?.data)
                        hideProgress()
                    }

                    override fun onFail(e: Exception?) {
                        message.setText(R.string.coin_trans_fail_again)
                        retry.isEnabled = true
                    }
                })
        }
        view<View>(R.id.coin_trans_exit).setOnClickListener {
            hideProgress()
            CoinRewardManager.finishActivity()
        }
    }

    override fun initData() {}
}
