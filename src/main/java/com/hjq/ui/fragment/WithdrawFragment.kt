/*
 * Builds a withdraw screen that shows the user's balances, a pager of payout channels and their
 * commodities, and a next button that opens the withdraw form for the current choice. On creation
 * it applies the Builder's resources and flags, wires the click handlers, and then loads the
 * commodity list through WithdrawModel into commodityList. setUiData then either fills the channel
 * view or shows the empty layout with a retry button. The channel view reports picks back through
 * PagerViewListener into selectChannel and selectCommodity, and checkWithdraw then decides whether
 * the next button is enabled. onResume refreshes the balance text and the pending and frozen
 * cards, and the history and withdraw callbacks call initData(true) to reload after a change.
 */
package com.hjq.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.hjq.bean.ChannelBean
import com.hjq.bean.WithdrawItemBean
import com.hjq.bean.WithdrawRequestBean
import com.hjq.http.EasyConfig
import com.hjq.http.R
import com.hjq.http.bean.ChannelsBean
import com.hjq.http.listener.OnWithdrawItemListener
import com.hjq.http.mainfun.MainFun
import com.hjq.model.BaseConstant
import com.hjq.model.OrderManager
import com.hjq.model.RemoteManager
import com.hjq.model.WithdrawModel
import com.hjq.ui.activity.WebviewActivity
import com.hjq.ui.activity.WithdrawInformArActivity
import com.hjq.ui.activity.WithdrawPageHistoryActivity
import com.hjq.ui.listener.PagerViewListener
import com.hjq.ui.widget.loadingdialog.MProgressDialog
import com.hjq.ui.widget.loadingdialog.config.MDialogConfig
import com.hjq.ui.widget.loadingdialog.utils.MSizeUtils
import com.hjq.util.AudioUtils
import com.hjq.util.SPUtils
import com.hjq.util.TransferUtil
import app.withdraw.binding.WithdrawFragmentBinding
import json.GsonProvider
import logutil.LogUtil
import java.util.Locale

/**
 * Both constructor parameters have defaults, so the fragment can be built with no arguments. In
 * that case it gets a default Builder and the process-wide lifecycle owner. The lifecycle owner is
 * only handed to OrderManager.getCacheOrderList.
 */
class WithdrawFragment @JvmOverloads constructor(
    var builder: Builder = Builder(),
    var lifecycleOwner: LifecycleOwner = ProcessLifecycleOwner.get()
) : Fragment() {

    /**
     * Assigned in onCreateView. Every other method touches it, so none of them may run before the
     * view exists.
     */
    lateinit var binding: WithdrawFragmentBinding
    /**
     * The last item the channel view reported through initCommodity, or null. checkWithdraw, the
     * next button and the withdraw callback all read it when they run, not when it was picked.
     */
    var selectCommodity: WithdrawItemBean? = null
    /**
     * Rebuilt from WithdrawModel.getWithdrawList() on each successful reload and cleared on
     * failure. isWithdraw and checkSelectList walk every channel's commodities in it.
     */
    val commodityList: MutableList<ChannelsBean> = mutableListOf()
    /**
     * Keeps "payby" until the channel view reports a non-null channel. It is mapped to a code and
     * an icon through WithdrawModel when the ChannelBean for the form is built.
     */
    var selectChannel: String = "payby"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = WithdrawFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Runs each time the screen returns to the foreground, for example after the withdraw form or
     * the history screen closes, so the totals and the pending card are fetched again.
     */
    override fun onResume() {
        super.onResume()
        reloadCoin()
        initMessageCard()
    }

    /**
     * Order matters here. The cached-order callback is registered first, and its second lambda
     * later triggers a second load with initData(true). initBuilder and initUI prepare the channel
     * view before initData(false) can hand it data. As a result, the list can load twice on first
     * display.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        OrderManager.getCacheOrderList(lifecycleOwner, true, {}) {
            Log.d("TAG_____", "onViewCreated: 00")
            initData(true)
        }
        initBuilder()
        initUI()
        initData(false)

    }

    /**
     * Shows a cancelable progress dialog, then reloads the list. The dialog is dismissed in the
     * reload callback whatever the outcome, and the outcome is passed to setUiData. isRequest is
     * passed through unchanged to WithdrawModel.getBaseWithdrawItem. In game mode the activity
     * lifecycle is registered with OrderManager again on every call.
     */
    fun initData(isRequest: Boolean) {
        MProgressDialog.showProgress(
            requireContext(),
            MDialogConfig.Builder()
                .isCancelable(true)
                .build()
        )
        reloadList(isRequest) {
            MProgressDialog.dismissProgress()
            setUiData(it)
        }

        if (EasyConfig.getInstance().getIsGame()) {
            OrderManager.initActivityLifecycle(requireActivity())
        }
    }

    /**
     * The flag is reloadList's success result, or true when gapUpdate asks for a redraw from the
     * current list without any network call. On success the list is pushed to the channel view,
     * the coin text is refreshed and the empty layout is hidden. On failure the empty layout is
     * shown, and a new retry listener replaces any earlier one.
     */
    private fun setUiData(isRequest: Boolean) {
        if (isRequest) {
            if (commodityList.isNotEmpty()) {
                binding.btnNext.visibility = View.VISIBLE
            }

            binding.channelView.setListData(commodityList)
            reloadCoin()
            binding.emptyLayout.visibility = View.GONE
        } else {
            binding.emptyLayout.visibility = View.VISIBLE

            binding.retryButton.setOnClickListener {
                Log.d("TAG_____", "onViewCreated: 33")
                initData(true)
            }
        }
    }

    /**
     * Mirrors the two arrow icons in right-to-left layouts. It also maps the cards to history
     * tabs: the available card opens tab 0, the pending-review state opens tab 1, and anything
     * else opens tab 2.
     */
    private fun initUI() {
        binding.channelView.initView(this)
        if (MainFun.getInstance().isRtl()) {
            binding.faqBtn.scaleX = -1f
            binding.bbNext.scaleX = -1f
        }
        binding.back.setOnClickListener { requireActivity().finish() }
        binding.tvEqual.setOnClickListener { startHistory(2) }
        binding.cardBase.setOnClickListener {
            // reviewText is only made visible by initMessageCard when there is at least one
            // pending order, so its visibility decides which tab opens.
            if (binding.reviewText.visibility == View.VISIBLE) {
                startHistory(1)
            } else {
                startHistory(2)
            }
        }
        // Opens the in-app web view with a fixed title and the guide URL taken from the remote
        // config.
        binding.howToWithdraw.setOnClickListener {
            val intent = Intent(requireContext(), WebviewActivity::class.java)
            intent.putExtra(
                "title",
                "How to use"
            )
            intent.putExtra(
                "url",
                RemoteManager.getInstance().getConfigInfo().arGuide
            )
            startActivity(intent)
        }

        binding.channelView.setPagerViewListener(object : PagerViewListener {

            // A null channel is ignored, so the previous selectChannel stays in effect.
            override fun initChannel(channel: String?) {
                if (channel != null) {
                    selectChannel = channel
                }
            }

            // Stores the commodity even when it is null. checkWithdraw then returns early for
            // null, which leaves the button and title as they were.
            override fun initCommodity(commodity: WithdrawItemBean?) {
                selectCommodity = commodity
                checkWithdraw()
            }
        })
        binding.avaCard.setOnClickListener {
            startHistory(0)
        }
        // Does nothing until the chosen item has commodity details. Otherwise it opens the form
        // with those details, the channel mapped into a ChannelBean, and the coin-hiding flag.
        binding.btnNext.setOnClickListener {
            if (selectCommodity?.commoditys == null) return@setOnClickListener
            WithdrawInformArActivity.startTheActivity(
                requireContext(),
                selectCommodity?.commoditys,
                ChannelBean(
                    selectChannel,
                    WithdrawModel.getChannelCode(selectChannel),
                    WithdrawModel.getChannelIcon(selectChannel)
                ),
                builder.isGoneCoin(),
                object : WithdrawInformArActivity.WithdrawCallback {
                    // A newbie item is reported as "newbie" and triggers dataUpdate(true, true).
                    // Any other item is reported with its diamond count truncated to an Int, so
                    // 500.0 diamonds reports "withdraw_500", followed by dataUpdate(true, false).
                    // In both cases the list is then reloaded and a sound is played.
                    override fun withdrawSuccess() {
                        if (selectCommodity != null && selectCommodity!!.isNewbie) {
                            EasyConfig.getInstance().exceptionListener.report("newbie", null)
                            if (EasyConfig.getInstance().updateListener != null) {
                                EasyConfig.getInstance().updateListener.dataUpdate(
                                    true,
                                    true
                                )
                            }
                        } else {
                            EasyConfig.getInstance().exceptionListener.report(
                                "withdraw_" + selectCommodity?.commoditys?.diamonds?.toInt(),
                                null
                            )

                            if (EasyConfig.getInstance().updateListener != null) {
                                EasyConfig.getInstance().updateListener.dataUpdate(
                                    true,
                                    false
                                )
                            }
                        }
                        Log.d("TAG_____", "onViewCreated: 11")
                        initData(true)
                        AudioUtils.playAudio(6)
                    }

                    override fun withdrawFail() {
                    }

                    // Redraws from the current commodityList without fetching it again.
                    override fun gapUpdate() {
                        setUiData(true)
                    }
                })

            if (selectCommodity != null && selectCommodity!!.isGiftCard) {
                MProgressDialog.showProgress(
                    requireContext(),
                    MDialogConfig.Builder()
                        .isCancelable(true)
                        .build()
                )
                val bean = WithdrawRequestBean()
                bean.commodityCode = selectCommodity?.commoditys?.code!!
            }
        }

        binding.tvTitle.setOnClickListener {
            // Opens a help page in an external browser for the three recognised card channels,
            // matched case-insensitively. Other channels, or no selection, do nothing. If the
            // fragment is detached, context is null and nothing starts.
            when (selectCommodity?.getCardChannel()?.lowercase()) {
                "paytm" -> {
                    val url = "https://paytm.com/blog/paytm-help/what-is-paytm-wallet-and-how-to-use-it/"
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context?.startActivity(intent)
                }

                "visa" -> {
                    val url = "https://www.studio.example/doc/visa/index.html"
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context?.startActivity(intent)
                }

                "amazon" -> {
                    val url = "https://www.studio.example/doc/amazon/index.html"
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context?.startActivity(intent)
                }
            }
        }
        if (!MainFun.getInstance().isAr()) binding.howToWithdraw.visibility = View.GONE

        // Bitwise OR adds the underline flag while keeping the paint's existing flags.
        binding.tvTitle.paint.flags = binding.tvTitle.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        // Setting even an empty listener makes the image clickable, so it absorbs taps instead of
        // passing them to the views behind it.
        binding.countryImage.setOnClickListener {}
    }

    /**
     * Applies the Builder to this fragment's views and forwards it to the channel view. Builder
     * changes made after this call are not reapplied here.
     */
    @SuppressLint("SetTextI18n")
    private fun initBuilder() {
        if (builder.getGoneTitleBar()) {
            // INVISIBLE rather than GONE, so the title bar keeps its space and the layout below
            // does not shift.
            binding.titleBar.visibility = View.INVISIBLE
        }
        if (MainFun.getInstance().isAr()) {
            binding.howToWithdraw.visibility = View.VISIBLE
        } else {
            binding.howToWithdraw.visibility = View.GONE
        }
        binding.cardBase.setBackgroundResource(builder.getCardBackgroundRes())

        // historyViewBg must be a color resource id because it is resolved with getColor. This
        // step is skipped when the fragment has no context.
        context?.resources?.let { res ->
            binding.historyViewBg.setBackgroundColor(res.getColor(builder.getHistoryViewBg()))
        }
        binding.channelView.initBuilder(builder)
        // The coin count, its label and its icon are made INVISIBLE rather than GONE, so they keep
        // their space in the layout.
        if (builder.isGoneCoin()) {
            binding.coinNum.visibility = View.INVISIBLE
            binding.textView2.visibility = View.INVISIBLE
            binding.coinImage.visibility = View.INVISIBLE
        }
    }

    /**
     * Leaves the screen untouched when the fragment is detached. Otherwise it fetches the user's
     * details asynchronously and updates the cards in the callback.
     */
    private fun initMessageCard() {
        if (activity == null) return

        if (MainFun.getInstance().isRtl()) {
            binding.avaCard.background = resources.getDrawable(R.mipmap.bg_card_ava_right)
        }

        WithdrawModel.userDetailInfo(requireActivity()) {
            // With no details, the available card, review text and wait icon are hidden, but
            // tvUseLink keeps whatever visibility it already had.
            if (it == null) {
                binding.avaCard.visibility = View.GONE
                binding.reviewText.visibility = View.GONE
                binding.waitIcon.visibility = View.GONE
                return@userDetailInfo
            }

            // Copies the fetched available diamonds and cash into the shared user data and saves
            // it as JSON under "user_data", so later reads of that stored data see the server
            // values.
            val userData = MainFun.getInstance().getUserData()
            userData.totalDiamond = it.availableDiamond
            userData.totalCash = it.availableCash
            SPUtils.encode(
                "user_data",
                GsonProvider.getGson().toJson(userData)
            )

            // One or more pending orders hides the link and shows the review text, filled with the
            // count through a localized format string. For example, an amount of 2 is inserted
            // into R.string.thearnumber.
            if (it.pendingOrderAmount >= 1) {
                binding.tvUseLink.visibility = View.GONE
                binding.reviewText.visibility = View.VISIBLE
                binding.waitIcon.visibility = View.VISIBLE
                binding.reviewText.text = String.format(
                    Locale.getDefault(),
                    requireActivity().resources.getString(R.string.thearnumber),
                    it.pendingOrderAmount
                )

            } else {
                binding.tvUseLink.visibility = View.VISIBLE
                binding.reviewText.visibility = View.GONE
                binding.waitIcon.visibility = View.GONE
            }

            // With frozen cash, both amount labels are capped at the coin card's measured width
            // minus 180dp. For example, a 1080px card at density 3 gives 1080 − 540 = 540px. This
            // callback also overwrites the money text that reloadCoin set from the cached total,
            // using the fetched available cash instead.
            if (it.frozenCash > 0) {
                val parentViewWidth = binding.coinCard.measuredWidth
                val targetWidth =
                    parentViewWidth - MSizeUtils.dp2px(context, 180f)
                binding.moneyNumber.maxWidth = targetWidth
                binding.coinNum.maxWidth = targetWidth
                LogUtil.debug("TAG_COIN",
                    "initMessageCard: $parentViewWidth - $targetWidth - ${binding.moneyNumber.maxWidth}")
                binding.moneyNumber.text =
                    TransferUtil.getMonetaryUnit() + MainFun.getInstance()
                        .getMoneyByFormat(it.availableCash, false)
                binding.avaCard.visibility = View.VISIBLE
                binding.availableNum.text = MainFun.getInstance().getMoneyByFormat(
                    it.availableCash,
                    false
                )
                // The available card shows both the available cash and the frozen cash; without
                // frozen cash the whole card is hidden.
                binding.pendingNum.text =
                    MainFun.getInstance().getMoneyByFormat(it.frozenCash, false)
            } else {
                binding.avaCard.visibility = View.GONE
            }
        }

    }

    /**
     * Runs whenever the channel view reports a commodity. It returns without changing anything
     * when no item in the whole list is withdrawable or nothing is selected.
     */
    private fun checkWithdraw() {
        if (!isWithdraw()) return
        if (selectCommodity == null) return
        // The three recognised card channels get a link title, with the channel name bolded and
        // inserted into R.string.how_use and rendered through Html.fromHtml. Every other channel
        // hides the title.
        when (selectCommodity?.getCardChannel()?.lowercase()) {
            "paytm" -> {
                binding.tvTitle.visibility = View.VISIBLE
                binding.tvTitle.text = Html.fromHtml(
                    String.format(
                        requireActivity().resources.getString(R.string.how_use),
                        "<b>paytm</b>"
                    )
                )
            }

            "visa" -> {
                binding.tvTitle.visibility = View.VISIBLE
                binding.tvTitle.text = Html.fromHtml(
                    String.format(
                        requireActivity().resources.getString(R.string.how_use),
                        "<b>visa</b>"
                    )
                )
            }

            "amazon" -> {
                binding.tvTitle.visibility = View.VISIBLE
                binding.tvTitle.text = Html.fromHtml(
                    String.format(
                        requireActivity().resources.getString(R.string.how_use),
                        "<b>amazon</b>"
                    )
                )
            }

            else -> {
                binding.tvTitle.visibility = View.GONE
            }
        }

        // The button is enabled only when the item has times above 0, or exactly -2, and the total
        // coin covers its diamonds. For example, times 1 with diamonds 500 is disabled at 320
        // coins and enabled at 600. Times 0 is always disabled. The !! throws if the item has no
        // commodity details.
        if (selectCommodity?.commoditys!!.times > 0 || selectCommodity!!.commoditys.times == -2) {
            if (MainFun.getInstance().getTotalCoin() >= selectCommodity!!.commoditys.diamonds) {
                binding.btnNext.setBackgroundResource(R.drawable.back_withdraw_btn2)
                binding.btnNext.isEnabled = true
            } else {
                binding.btnNext.setBackgroundResource(R.drawable.back_withdraw_btn_not)
                binding.btnNext.isEnabled = false
            }
        } else {
            binding.btnNext.setBackgroundResource(R.drawable.back_withdraw_btn_not)
            binding.btnNext.isEnabled = false
        }
    }

    /**
     * Returns true when any commodity in any channel has times above 0 or equal to -2; an empty
     * list returns false. This is the same rule checkSelectList and checkWithdraw use.
     */
    private fun isWithdraw(): Boolean {
        var canWithdraw = false
        commodityList.forEach { channels ->
            channels.commoditys.forEach { withdrawItemBean ->
                if (withdrawItemBean.commoditys.times > 0 || withdrawItemBean.commoditys.times == -2) {
                    canWithdraw = true
                }
            }
        }

        return canWithdraw
    }

    @SuppressLint("SetTextI18n")
    fun reloadCoin() {
        binding.moneyNumber.text =
            TransferUtil.getMonetaryUnit() + MainFun.getInstance()
                .getMoneyByFormat(MainFun.getInstance().getTotalCash(), false)
        binding.coinNum.text =
            "${MainFun.getInstance().getMoneyByFormat(MainFun.getInstance().getTotalCoin(), false)} ${
                requireActivity().resources.getString(R.string.with_draw_coin)
            }"
        binding.moneyNumber.setTextSize(28f)
        binding.coinNum.setTextSize(10f)
    }

    /**
     * tabIndex selects the history tab, and callers pass only 0, 1 or 2. When the history screen
     * reports a change, the list is reloaded.
     */
    private fun startHistory(tabIndex: Int) {
        WithdrawPageHistoryActivity.startActivity(
            requireContext(),
            tabIndex,
            object : WithdrawPageHistoryActivity.HistoryCallback {
                override fun dataUpdate() {
                    Log.d("TAG_____", "onViewCreated: 22")
                    initData(true)
                }
            })
    }

    /**
     * 获取商品列表
     */
    private fun reloadList(isRequest: Boolean, block: (isSuccess: Boolean) -> Unit = { }) {
        // Failure clears the list and reports false. Success replaces the list with the model's
        // copy, and an empty result also reports false, so setUiData shows the empty layout. A
        // non-empty result notifies the update listener with dataUpdate(false, false), marks each
        // item's selectability and then reports true.
        WithdrawModel.getBaseWithdrawItem(requireActivity(), isRequest, object :
        OnWithdrawItemListener {
            override fun withdrawFail() {
                commodityList.clear()
                block(false)
            }

            override fun withdrawSuccess() {
                commodityList.clear()
                commodityList.addAll(WithdrawModel.getWithdrawList())
                if (commodityList.isNotEmpty()) {
                    if (EasyConfig.getInstance().updateListener != null) {
                        EasyConfig.getInstance().updateListener.dataUpdate(false, false)
                    }
                    checkSelectList()
                    block(true)
                } else {
                    block(false)
                }
            }
        })
    }

    /**
     * 商品是否按次数可点击
     */
    private fun checkSelectList() {
        // Sets isSelect to times above 0 or equal to -2. It runs before block(true), so the flags
        // are already in place when setUiData hands the list to the channel view.
        commodityList.forEach { channels ->
            channels.commoditys.forEach { withdrawItemBean ->
                withdrawItemBean.isSelect =
                    withdrawItemBean.commoditys.times > 0 || withdrawItemBean.commoditys.times == -2
            }
        }
    }

    /**
     * A mutable holder of drawable and color resource ids plus two visibility flags. Every setter
     * returns the same instance, so calls can be chained. The fragment reads the card background,
     * history background, coin flag and title-bar flag itself, and the channel view receives the
     * whole object.
     */
    class Builder {
        @DrawableRes
        private var cardBackgroundRes: Int = R.drawable.bg_card_withdraw

        @DrawableRes
        private var cardBigIconRes: Int = R.mipmap.icon_big_coin

        @DrawableRes
        private var commodityCardTips: Int = R.drawable.bg_commodity_tip

        @DrawableRes
        private var commodityCardTipsDone: Int = R.drawable.bg_commodity_tip_done

        @DrawableRes
        private var commodityCardSelectBackground: Int = R.drawable.bg_commodity_select

        @DrawableRes
        private var commodityCardGiftSelectBackground: Int = R.drawable.bg_commodity_gift_select_newbie

        @DrawableRes
        private var commodityCardNotSelectBackground: Int = R.drawable.bg_commodity

        @DrawableRes
        private var commodityCardDoneBackground: Int = R.drawable.bg_commodity_done

        @DrawableRes
        private var commoditySelectIcon: Int = R.drawable.bg_commodity_select_tip

        @DrawableRes
        private var channelSelectBackground: Int = R.drawable.bg_channel_select

        @DrawableRes
        private var channelNotSelectBackground: Int = R.drawable.bg_channel_select_not

        @DrawableRes
        private var channelSelectIconBackground: Int = R.drawable.bg_channel_select_tip

        @DrawableRes
        private var withdrawBtnBackground: Int = R.drawable.back_withdraw_btn2

        /**
         * Evaluated once, when the Builder is constructed, from BaseConstant. setIsGoneCoin
         * overrides it, and the value is also passed to the withdraw form.
         */
        private var isGoneCoin: Boolean = BaseConstant.isCoinGone()

        @DrawableRes
        private var iconCoin: Int = R.mipmap.coinnew

        @DrawableRes
        private var iconCoinDone: Int = R.mipmap.icon_done

        @ColorRes
        private var themeColor: Int = R.color.main2

        @ColorRes
        private var historyViewBg: Int = R.color.FF20AC69

        @ColorRes
        private var tabIndicatorBg: Int = R.color.FF37BF7E

        /**
         * When true, initBuilder makes the title bar invisible. Only a setter and getGoneTitleBar
         * expose it.
         */
        private var goneTitleBar: Boolean = false

        fun setGoneTitleBar(goneTitleBar: Boolean): Builder {
            this.goneTitleBar = goneTitleBar
            return this
        }

        fun getCardBackgroundRes(): Int {
            return cardBackgroundRes
        }

        fun setCardBackgroundRes(cardBackgroundRes: Int): Builder {
            this.cardBackgroundRes = cardBackgroundRes
            return this
        }

        fun getCardBigIconRes(): Int {
            return cardBigIconRes
        }

        fun setCardBigIconRes(cardBigIconRes: Int): Builder {
            this.cardBigIconRes = cardBigIconRes
            return this
        }

        fun getCommodityCardTips(): Int {
            return commodityCardTips
        }

        fun setCommodityCardTips(commodityCardTips: Int): Builder {
            this.commodityCardTips = commodityCardTips
            return this
        }

        fun getCommodityCardTipsDone(): Int {
            return commodityCardTipsDone
        }

        fun setCommodityCardTipsDone(commodityCardTipsDone: Int): Builder {
            this.commodityCardTipsDone = commodityCardTipsDone
            return this
        }

        fun getCommodityCardSelectBackground(): Int {
            return commodityCardSelectBackground
        }

        fun setCommodityCardSelectBackground(commodityCardSelectBackground: Int): Builder {
            this.commodityCardSelectBackground = commodityCardSelectBackground
            return this
        }

        fun getCommodityCardGiftSelectBackground(): Int {
            return commodityCardGiftSelectBackground
        }

        fun setCommodityCardGiftSelectBackground(commodityCardGiftSelectBackground: Int): Builder {
            this.commodityCardGiftSelectBackground = commodityCardGiftSelectBackground
            return this
        }

        fun getCommodityCardNotSelectBackground(): Int {
            return commodityCardNotSelectBackground
        }

        fun setCommodityCardNotSelectBackground(commodityCardNotSelectBackground: Int): Builder {
            this.commodityCardNotSelectBackground = commodityCardNotSelectBackground
            return this
        }

        fun getCommodityCardDoneBackground(): Int {
            return commodityCardDoneBackground
        }

        fun setCommodityCardDoneBackground(commodityCardDoneBackground: Int): Builder {
            this.commodityCardDoneBackground = commodityCardDoneBackground
            return this
        }

        fun getCommoditySelectIcon(): Int {
            return commoditySelectIcon
        }

        fun setCommoditySelectIcon(commoditySelectIcon: Int): Builder {
            this.commoditySelectIcon = commoditySelectIcon
            return this
        }

        fun getChannelSelectBackground(): Int {
            return channelSelectBackground
        }

        fun setChannelSelectBackground(channelSelectBackground: Int): Builder {
            this.channelSelectBackground = channelSelectBackground
            return this
        }

        fun getChannelNotSelectBackground(): Int {
            return channelNotSelectBackground
        }

        fun setChannelNotSelectBackground(channelNotSelectBackground: Int): Builder {
            this.channelNotSelectBackground = channelNotSelectBackground
            return this
        }

        fun getChannelSelectIconBackground(): Int {
            return channelSelectIconBackground
        }

        fun setChannelSelectIconBackground(channelSelectIconBackground: Int): Builder {
            this.channelSelectIconBackground = channelSelectIconBackground
            return this
        }

        fun getWithdrawBtnBackground(): Int {
            return withdrawBtnBackground
        }

        fun setWithdrawBtnBackground(withdrawBtnBackground: Int): Builder {
            this.withdrawBtnBackground = withdrawBtnBackground
            return this
        }

        fun isGoneCoin(): Boolean {
            return isGoneCoin
        }

        fun setIsGoneCoin(isGoneCoin: Boolean): Builder {
            this.isGoneCoin = isGoneCoin
            return this
        }

        fun getIconCoin(): Int {
            return iconCoin
        }

        fun setIconCoin(iconCoin: Int): Builder {
            this.iconCoin = iconCoin
            return this
        }

        fun getIconCoinDone(): Int {
            return iconCoinDone
        }

        fun setIconCoinDone(iconCoinDone: Int): Builder {
            this.iconCoinDone = iconCoinDone
            return this
        }

        fun getThemeColor(): Int {
            return themeColor
        }

        fun setThemeColor(themeColor: Int): Builder {
            this.themeColor = themeColor
            return this
        }

        /**
         * The fragment passes this id to Resources.getColor, so it has to name a color resource.
         */
        fun getHistoryViewBg(): Int {
            return historyViewBg
        }

        fun setHistoryViewBg(historyViewBg: Int): Builder {
            this.historyViewBg = historyViewBg
            return this
        }

        fun getTabIndicatorBg(): Int {
            return tabIndicatorBg
        }

        fun setTabIndicatorBg(tabIndicatorBg: Int): Builder {
            this.tabIndicatorBg = tabIndicatorBg
            return this
        }

        /**
         * Read once, in initBuilder. Setting it after the view is created has no effect on an
         * existing screen.
         */
        fun getGoneTitleBar(): Boolean {
            return goneTitleBar
        }

    }
}
