/*
 * Explains why a withdrawal order failed, choosing the message from the order's errCode and state.
 * The errCode and state checks run in order, and the first match wins. The FAQ button appears only
 * when the locale-specific URL is non-empty, and state 5 then replaces the title and system text.
 * Buttons report to OnListener before hideProgress: ivClose calls onCancel, and tvOk calls
 * onCommit.
 */
package com.hjq.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.withdraw.binding.DontUserDialogBinding
import com.hjq.base.BaseCoinDialog
import com.hjq.base.BaseDialog
import com.hjq.bean.OrderBean
import com.hjq.http.R
import com.hjq.http.mainfun.MainFun
import com.hjq.model.RemoteManager

class WithdrawFailDialog
    (context: Context, var order: OrderBean, var onClickListener: OnListener) :
    BaseCoinDialog(context, R.style.Dialog) {




    lateinit var binding: DontUserDialogBinding

    interface OnListener {
        fun onCommit(dialog: BaseDialog?)
        fun onCancel(dialog: BaseDialog?)
    }

    override fun initData() {}

    override fun getLayout(inflater: LayoutInflater): View {
        binding = DontUserDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun initView() {
        setCanceledOnTouchOutside(false)
        // Codes "3" and "4" get their own failure texts, "1" and "2" an account-error text, and an
        // UNCLAIMED third-party status on state 1 the unclaimed texts; anything else hides the
        // failure message.
        if (order.errCode == "3") {
            binding.messageLayout.visibility = View.VISIBLE
            binding.failureMessage.setText(R.string.withdraw_status_transfer_failed)
            binding.failureMessage.visibility = View.VISIBLE
        } else if (order.errCode == "4") {
            binding.messageLayout.visibility = View.VISIBLE
            binding.failureMessage.setText(R.string.withdraw_status_withdrawal_failed)
            binding.failureMessage.visibility = View.VISIBLE
        } else if (order.errCode == "1" || order.errCode == "2") {
            binding.messageLayout.visibility = View.VISIBLE
            binding.failureMessage.setText(R.string.withdraw_status_account_error)
            binding.failureMessage.visibility = View.VISIBLE
            // The channel match ignores case, so "Paytm" and "PAYTM" both show the Paytm view.
            when(order.channel.lowercase()) {
                "paytm" -> binding.dialogPaytmView.visibility = View.VISIBLE

            }
        }else if(order.state == 1&& order.thirdOrderPending =="UNCLAIMED"){
            binding.messageLayout.visibility = View.VISIBLE
            binding.failureMessage.setText(R.string.status_unclaimed_title)
            binding.failureMessage.visibility = View.VISIBLE
            binding.tvSystemErrorMess.setText(R.string.status_unclaimed)

        } else {
            binding.failureMessage.visibility = View.GONE
        }
        // Only the Arabic and ID locales have a FAQ URL; every other locale gets an empty string,
        // which hides tvOk.
        val url = if(MainFun.getInstance().isAr()) {
            RemoteManager.getInstance().getConfigInfo().arFaq
        } else if(MainFun.getInstance().isID()) {
            RemoteManager.getInstance().getConfigInfo().idFaq
        } else {
            ""
        }

        if (url!=null&&url!=""){
            binding.tvOk.visibility = View.VISIBLE
        }else{
            binding.tvOk.visibility = View.GONE

        }
        // The system error text is shown in every case; state 5 then overrides the title and this
        // text.
        binding.tvSystemErrorMess.visibility =View.VISIBLE
        if (order.state ==5){
            binding.failTitle.text =getContext().getString(R.string.malicious)
            binding.tvSystemErrorMess.visibility =View.VISIBLE
            binding.tvSystemErrorMess.text =getContext().getString(R.string.malicious_message)
        }

        binding.ivClose.setOnClickListener {
            onClickListener.onCancel(this)
            hideProgress()
        }

        // Runs the caller's onCommit before closing. The close icon reports onCancel.
        binding.tvOk.setOnClickListener {
            onClickListener.onCommit(this)
            hideProgress()
        }
    }
}
