/*
 * Holds the user's withdrawal orders fetched from the server and decides which withdrawal result
 * dialog, if any, to show in the foreground activity after each fetch. Both public fetch entry
 * points go through getOrderListToNetwork, which rebuilds orderList, splits it into completedList
 * and inReviewList, hands the lists to the callbacks and then calls checkOrderState.
 * checkOrderState takes one of two paths. When EasyConfig reports isGame, it queues orders
 * modified after a time stored under "order_list_time". Otherwise it shows at most one dialog per
 * call for an order not yet recorded under "showedOrders", spending a counter stored under
 * "isWithdrawSuccess". Every dialog uses the activity field, which initApplication keeps pointing
 * at the last resumed activity.
 */
package com.hjq.model

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.base.BaseDialog
import com.hjq.base.onUI
import com.hjq.bean.OrderBean
import com.hjq.http.EasyConfig
import com.hjq.http.bean.WithdrawRecordBean
import com.hjq.http.listener.OnDetailListener
import com.hjq.http.listener.OnHttpListener
import com.hjq.http.mainfun.MainFun
import com.hjq.http.model2.HttpData
import com.hjq.ui.dialog.GiftCardDialog
import com.hjq.ui.dialog.RateDialog
import com.hjq.ui.dialog.WithdrawFailDialog
import com.hjq.ui.dialog.WithdrawSuccessDialog
import com.hjq.ui.widget.loadingdialog.MProgressDialog
import com.hjq.util.SPUtils
import com.hjq.util.SharedPreferencesUtil
import u3007o0u3007o0.Logger

/**
 * A process-wide singleton, so the lists below are shared by every caller and survive between
 * screens.
 */
object OrderManager {
    /**
     * Every order from the last fetch that carried records, in server order, cleared and refilled
     * together with the two lists below; getCacheOrderList returns it without a request while it
     * is non-empty.
     */
    val orderList = mutableListOf<OrderBean>()
    var activity: Activity? = null
    val inReviewList = mutableListOf<OrderBean>()
    val completedList = mutableListOf<OrderBean>()
    /**
     * Queue for the isGame path: showFailDialog shows only index 0 and removes it, so later
     * entries wait for later calls.
     */
    private val failOrderList = mutableListOf<OrderBean>()
    /**
     * showSuccessDialog reads only index 0, and its gift-card branch and dialog callback clear the
     * whole list, so one dialog covers all queued successes.
     */
    private val successOrderList = mutableListOf<OrderBean>()

    //初始化操作
    @Deprecated("使用initApplication")
    fun initActivityLifecycle(activity: Activity) {
        this.activity = activity
    }

    fun initApplication(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}

            //记录当前前台的 Activity
            override fun onActivityResumed(activity: Activity) {
                // Updated on resume rather than create so the field follows the activity the user
                // is currently looking at.
                OrderManager.activity = activity
            }

            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                // Identity check so destroying an older activity does not clear a newer one that
                // has already been resumed.
                if (OrderManager.activity === activity) OrderManager.activity = null
            }
        })
    }

    /**
     * 该订单是否尚未显示过
     */
    private fun cacheOrderShow(orderId: String): Boolean {
        // Defaults to an empty JSON array so a missing key parses to an empty list and the method
        // returns true for any id.
        val showedOrders = SPUtils.decodeString("showedOrders", Gson().toJson(mutableListOf<String>()))
        return !Gson().fromJson<MutableList<String>>(showedOrders, object : TypeToken<MutableList<String>>() {}.type)
            .contains(orderId)
    }


    /**
     * 获取缓存的订单列表
     */
    fun getCacheOrderList(
        lifecycleOwner: LifecycleOwner,
        isReload: Boolean = false,
        allListResult: (list: List<OrderBean>) -> Unit = {},
        listener: OnDetailListener?
    ) {
        // Example: the first call finds orderList empty and fetches; later calls reuse it until
        // isReload is true. If the server returns no records, orderList stays empty, so every call
        // fetches again.
        if (orderList.isEmpty() || isReload) {
            getOrderListToNetwork(lifecycleOwner, allListResult = allListResult, listener = listener)
        } else {
            allListResult.invoke(orderList)
        }
    }

    /**
     *  获取当前页的订单列表
     */
    private fun getOrderListToNetwork(
        lifecycleOwner: LifecycleOwner,
        pageRequest: (list: List<OrderBean>, inReviewList: List<OrderBean>, completedList: List<OrderBean>) -> Unit = { _, _, _ -> },
        allListResult: (list: List<OrderBean>) -> Unit = {},
        listener: OnDetailListener?
    ) = MainFun.getInstance().withdrawRecord(lifecycleOwner, object : OnHttpListener<HttpData<WithdrawRecordBean>> {
        override fun onSucceed(result: HttpData<WithdrawRecordBean>?) {
            // If the result, data or records is null, nothing is cleared and no callback or state
            // check runs, so the previous lists remain.
            result?.data?.records?.let {
                orderList.clear()
                completedList.clear()
                inReviewList.clear()
                for (item in it) {
                    val orderBean = OrderBean.toLocalBean(item)
                    orderList.add(orderBean)
                    // States 2 to 5 count as completed; any other state, including 1, goes to
                    // inReviewList.
                    if (orderBean.state == 2 ||
                        orderBean.state == 3 ||
                        orderBean.state == 4 ||
                        orderBean.state == 5
                    ) {
                        completedList.add(orderBean)
                    } else {
                        inReviewList.add(orderBean)
                    }
                }
                // Callbacks run before checkOrderState, so callers receive the lists before any
                // dialog appears.
                pageRequest.invoke(orderList, inReviewList, completedList)
                allListResult.invoke(orderList)
                checkOrderState(listener)
            }
        }

        override fun onFail(e: Exception?) {
            // On failure only the progress dialog is dismissed on the UI thread; neither callback
            // is invoked.
            onUI {
                MProgressDialog.dismissProgress()
            }
        }
    })

    /**
     *  获取当前页的订单列表
     */
    fun getPageOrderList(
        lifecycleOwner: LifecycleOwner,
        pageRequest: (list: List<OrderBean>, inReviewList: List<OrderBean>, completedList: List<OrderBean>) -> Unit = { _, _, _ -> },
        listener: OnDetailListener?
    ) = getOrderListToNetwork(lifecycleOwner, pageRequest, listener = listener)

    /**
     * Both branches store the current time under "order_list_time", so the next isGame check only
     * picks up orders modified after this call.
     */
    private fun showFailDialog() {
        if (failOrderList.size > 0) {
            EasyConfig.getInstance().exceptionListener.report(
                "order_fail",
                null
            )
            val orderBean = failOrderList[0]
            WithdrawModel.reloadCommodity = true
            WithdrawFailDialog(activity!!, orderBean, object : WithdrawFailDialog.OnListener {
                override fun onCommit(dialog: BaseDialog?) {
                    postAndNotifyTagListener("NO3")
                }

                override fun onCancel(dialog: BaseDialog?) {
                }
            }).show()
            // The entry is removed right after show() returns, not when the dialog is dismissed.
            failOrderList.removeAt(0)
            //将当前时间保存到SP中
            SharedPreferencesUtil.setParam(
                activity, "order_list_time", System.currentTimeMillis()
            )
        } else {
            //将当前时间保存到SP中
            SharedPreferencesUtil.setParam(
                activity, "order_list_time", System.currentTimeMillis()
            )
        }
    }

    /**
     * Expects successOrderList to be non-empty; checkOrderState calls it only when the size is
     * above zero.
     */
    private fun showSuccessDialog() {
        EasyConfig.getInstance().exceptionListener.report(
            "order_success",
            null
        )
        //将当前时间保存到SP中
        SharedPreferencesUtil.setParam(
            activity, "order_list_time", System.currentTimeMillis()
        )
        val orderBean = successOrderList[0]
        // Card type 1 gets GiftCardDialog plus a "giftcard_first_success" report with type
        // "otherpage"; any other card type gets WithdrawSuccessDialog.
        if (orderBean.cardType == 1) {
            val parameters: MutableMap<String, Any> = HashMap()
            parameters["type"] = "otherpage"
            EasyConfig.getInstance().exceptionListener
                .report("giftcard_first_success", parameters)
            GiftCardDialog(activity!!, orderBean).show()
            successOrderList.clear()
        } else {
            // The lambda clears the queue and then may offer the rating dialog, returning early if
            // the activity is no longer alive.
            WithdrawSuccessDialog(activity!!, orderBean, fn@{
                successOrderList.clear()
                //判断activity  是否存在
                if (!ActivityUtils.isActivityAlive(activity)) {
                    return@fn
                }
                val isEvaluated =
                    SharedPreferencesUtil.getParam(activity, "evaluation_show", false) as Boolean
                // The flag is written before RateDialog is shown, so the rating dialog is offered
                // at most once per stored preferences.
                if (!isEvaluated) {
                    SharedPreferencesUtil.setParam(activity, "evaluation_show", true)
                    RateDialog(activity!!).show()
                }
            }).show()
        }

    }

    /**
     * Read-modify-write of the JSON id list; an id is appended even if it is already present.
     */
    fun addCacheOrderShow(orderId: String) {
        val showedOrders = SPUtils.decodeString("showedOrders", Gson().toJson(mutableListOf<String>()))
        val orderList = Gson().fromJson<MutableList<String>>(showedOrders, object : TypeToken<MutableList<String>>() {}.type)
        orderList.add(orderId)
        SPUtils.encode("showedOrders", Gson().toJson(orderList))
    }

    /**
     * Returns without doing anything unless ActivityUtils reports the stored activity alive, since
     * every branch below shows dialogs on it.
     */
    fun checkOrderState(listener: OnDetailListener?) {
        //判断activity  是否存在
        if (!ActivityUtils.isActivityAlive(activity)) {
            return
        }
        if (EasyConfig.getInstance().isGame) {
            //取出上次保存的时间
            val lastSaveTime =
                SharedPreferencesUtil.getParam(activity, "order_list_time", 0L) as Long
            for (orderBean in orderList) {
                Logger.log("TAG_easy",
                    "checkOrderState: orderList " + orderBean.lastModifyTime + " " + orderBean.state + " " + lastSaveTime
                )
                // Example: with lastSaveTime 1000, an order in state 4 modified at 1500 is queued
                // as a failure, as is state 1 with thirdOrderPending "UNCLAIMED"; state 3 at 1500
                // is queued as a success, and any order modified at 900 is skipped.
                if (orderBean.lastModifyTime > lastSaveTime
                    && (orderBean.state == 2 || orderBean.state == 4 || orderBean.state == 5 || orderBean.state == 1 && orderBean.thirdOrderPending == "UNCLAIMED")
                ) {
                    failOrderList.add(orderBean)
                }
                if (orderBean.lastModifyTime > lastSaveTime
                    && orderBean.state == 3
                ) {
                    successOrderList.add(orderBean)
                }
            }
            var needReloadUser = false
            for (orderBean in orderList) {
                // Only states 2 and 4 trigger a user reload and onDetailSuccess; states 5 and 1 do
                // not.
                if (orderBean.lastModifyTime > lastSaveTime && (orderBean.state == 2 || orderBean.state == 4)) {
                    needReloadUser = true
                    break
                }
            }
            //刷新用户信息
            if (needReloadUser) {
                MainFun.getInstance().reloadUser()
                listener?.onDetailSuccess()
            }
            // Success takes precedence: while there is a success, queued failures stay in
            // failOrderList for a later call.
            if (successOrderList.size > 0) {
                showSuccessDialog()
            } else {
                showFailDialog()
            }
        } else {
            val counter =
                SPUtils.decodeInt("isWithdrawSuccess", 0)
            // A stored counter of zero or less disables all dialogs on this path.
            if (counter <= 0) {
                return
            }
            for (orderBean in orderList) {
                // Orders already recorded under "showedOrders" are skipped, so each order id is
                // shown at most once.
                if (!cacheOrderShow(orderBean.orderId)) {
                    continue
                }
                // Every shown dialog is followed by return, so a call shows at most one; unlisted
                // states and state 1 without "UNCLAIMED" move on to the next order.
                when (orderBean.state) {
                    2, 4, 5 -> {
                        // Re-reads the counter and treats a negative value as zero. Example: a
                        // stored value of 2 shows this dialog and writes back 1.
                        var remainingDialogs =
                            SPUtils.decodeInt("isWithdrawSuccess", 0)
                        if (remainingDialogs < 0) {
                            remainingDialogs = 0
                        }
                        if (remainingDialogs == 0) {
                            return
                        }
                        // The id is recorded before the dialog is built, so the order is not
                        // offered again even if showing it fails.
                        remainingDialogs--
                        addCacheOrderShow(orderBean.orderId)
                        //埋点 失败
                        EasyConfig.getInstance().exceptionListener.report(
                            "order_fail",
                            null
                        )
                        // Only states 2 and 4 refresh the user; state 5 shows the fail dialog
                        // without a refresh.
                        if (orderBean.state == 2 || orderBean.state == 4) {
                            //刷新用户信息
                            MainFun.getInstance().reloadUser()
                            listener?.onDetailSuccess()
                        }
                        WithdrawModel.reloadCommodity = true
                        //减一并插入到对应的字段下
                        SPUtils.encode(
                            "isWithdrawSuccess",
                            remainingDialogs
                        )
                        WithdrawFailDialog(activity!!, orderBean, object : WithdrawFailDialog.OnListener {
                            override fun onCommit(dialog: BaseDialog?) {
                                postAndNotifyTagListener("NO3")
                            }

                            override fun onCancel(dialog: BaseDialog?) {
                            }
                        }).show()
                        return
                    }

                    // State 3 uses the success dialogs with the same counter and seen-id
                    // bookkeeping but does not set reloadCommodity.
                    3 -> {
                        var remainingDialogs =
                            SPUtils.decodeInt("isWithdrawSuccess", 0)
                        if (remainingDialogs < 0) {
                            remainingDialogs = 0
                        }
                        if (remainingDialogs == 0) {
                            return
                        }
                        remainingDialogs--
                        addCacheOrderShow(orderBean.orderId)
                        EasyConfig.getInstance().exceptionListener.report(
                            "order_success",
                            null
                        )
                        //减一并插入到对应的字段下
                        SPUtils.encode(
                            "isWithdrawSuccess",
                            remainingDialogs
                        )
                        // Same card-type split as showSuccessDialog, but the success dialog
                        // receives an empty callback, so no rating dialog follows here.
                        if (orderBean.cardType == 1) {
                            val parameters: MutableMap<String, Any> = HashMap()
                            parameters["type"] = "otherpage"
                            EasyConfig.getInstance().exceptionListener
                                .report("giftcard_first_success", parameters)
                            GiftCardDialog(activity!!, orderBean).show()
                        } else {
                            WithdrawSuccessDialog(activity!!, orderBean, {}).show()
                        }
                        return
                    }

                    // State 1 counts only when thirdOrderPending is "UNCLAIMED"; unlike states 2,
                    // 4 and 5, it does not reload the user, and its dialog listener does nothing
                    // on commit.
                    1 -> if (orderBean.thirdOrderPending == "UNCLAIMED") {
                        var remainingDialogs =
                            SPUtils.decodeInt("isWithdrawSuccess", 0)
                        if (remainingDialogs < 0) {
                            remainingDialogs = 0
                        }
                        if (remainingDialogs == 0) {
                            return
                        }
                        remainingDialogs--
                        addCacheOrderShow(orderBean.orderId)
                        //埋点 失败
                        EasyConfig.getInstance().exceptionListener.report(
                            "order_fail",
                            null
                        )
                        WithdrawModel.reloadCommodity = true
                        //减一并插入到对应的字段下
                        SPUtils.encode(
                            "isWithdrawSuccess",
                            remainingDialogs
                        )
                        WithdrawFailDialog(activity!!, orderBean, object : WithdrawFailDialog.OnListener {
                            override fun onCommit(dialog: BaseDialog?) {
                            }

                            override fun onCancel(dialog: BaseDialog?) {
                            }
                        }).show()
                        return
                    }
                }
            }
        }
    }
}
