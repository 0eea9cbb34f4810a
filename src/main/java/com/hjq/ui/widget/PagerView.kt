/*
 * The widget keeps the channel list and two pieces of selection state: the index of the picked
 * channel and the code of the picked commodity. render throws away and rebuilds every tab and card
 * from that state. setListData, a tab tap and a card tap each update the state, call render, then
 * report to the listener. The builder's styles are read during render, so initBuilder re-renders
 * at once. Channels are matched by the channel name of their first commodity, not by their
 * position.
 */
package com.hjq.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.hjq.bean.WithdrawItemBean
import com.hjq.http.R
import com.hjq.http.bean.ChannelsBean
import com.hjq.http.mainfun.MainFun
import com.hjq.ui.fragment.WithdrawFragment
import com.hjq.ui.listener.PagerViewListener
import com.hjq.ui.widget.loadingdialog.utils.MSizeUtils
import com.hjq.util.Utils

/**
 * The withdraw channels as a row of tabs and the selected channel's commodities as a grid of
 * cards below, styled from WithdrawFragment.Builder. Picks are reported through
 * PagerViewListener; a commodity whose isSelect is false is shown as used up and can't be picked.
 */
class PagerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * A default Builder until initBuilder swaps it in, so render can style views before any
     * builder is given.
     */
    private var builder = WithdrawFragment.Builder()
    private var fragment: Fragment? = null
    private var listener: PagerViewListener? = null
    private val channels = mutableListOf<ChannelsBean>()
    /**
     * Index into channels. With an empty list it is 0 and getOrNull turns it into "no channel".
     */
    private var selectedChannel = 0
    /**
     * Null when the selected channel has no commodity that can be picked.
     */
    private var selectedCode: String? = null
    private val tabRow = LinearLayout(context)
    private val grid = LinearLayout(context)

    /**
     * The tabs sit in a horizontal scroll without a scrollbar, so a long channel list slides
     * sideways. The grid below is a vertical stack of rows that render fills.
     */
    init {
        orientation = VERTICAL
        val scroll = HorizontalScrollView(context)
        scroll.isHorizontalScrollBarEnabled = false
        scroll.addView(tabRow)
        addView(scroll, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        grid.orientation = VERTICAL
        addView(grid, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * The fragment is only read by report. Until it is set, no fragment check holds reports back.
     */
    fun initView(fragment: Fragment) {
        this.fragment = fragment
    }

    /**
     * Swapping the builder re-renders at once, so tabs and cards pick up its backgrounds, colors
     * and icons.
     */
    fun initBuilder(builder: WithdrawFragment.Builder) {
        this.builder = builder
        render()
    }

    fun setPagerViewListener(listener: PagerViewListener) {
        this.listener = listener
    }

    /** Shows the new list, keeping the channel and commodity picked before when they still exist. */
    fun setListData(list: MutableList<ChannelsBean>) {
        // The old name is read before the list is cleared. For example, old [A, B] with B picked
        // and new [B, C] gives index 0. If B is gone, indexOfFirst returns -1, which is coerced to
        // the first channel.
        val oldName = channels.getOrNull(selectedChannel)?.let { channelName(it) }
        channels.clear()
        channels.addAll(list)
        selectedChannel = channels.indexOfFirst { channelName(it) == oldName }.coerceAtLeast(0)
        // The old code survives only if the newly selected channel still has it usable; otherwise
        // the first usable code is taken, or null.
        pickCommodity(selectedCode)
        render()
        // Both callbacks fire, because the new data may change the channel as well as the
        // commodity.
        report(true)
    }

    /**
     * A channel without commodities gets an empty name.
     */
    private fun channelName(bean: ChannelsBean): String =
        bean.commoditys.firstOrNull()?.commoditys?.channelName ?: ""

    /**
     * Empty when there is no selected channel or its commodity list is null.
     */
    private fun items(): List<WithdrawItemBean> =
        channels.getOrNull(selectedChannel)?.commoditys?.toList() ?: emptyList()

    /** Keeps the wanted commodity if it can be picked, otherwise the channel's first that can. */
    private fun pickCommodity(wanted: String?) {
        // Example: codes a (used up), b, c. Wanted a gives b, wanted c gives c, and if all three
        // are used up the result is null.
        val usable = items().filter { it.isSelect }
        selectedCode = (usable.firstOrNull { it.commoditys.code == wanted } ?: usable.firstOrNull())
            ?.commoditys?.code
    }

    private fun report(withChannel: Boolean) {
        val host = fragment
        // A fragment that was set but is no longer added gets no callbacks. When no fragment is
        // set, this check passes.
        if (host != null && !host.isAdded) return
        // Nothing is reported while there are no channels.
        val channel = channels.getOrNull(selectedChannel) ?: return
        if (withChannel) listener?.initChannel(channelName(channel))
        // The commodity is looked up again by code among usable items, so the listener receives
        // null when nothing can be picked.
        listener?.initCommodity(items().firstOrNull { it.isSelect && it.commoditys.code == selectedCode })
    }

    /**
     * Rounds to the nearest pixel, e.g. 4dp at density 2.75 is 11px.
     */
    private fun dp(value: Float) = MSizeUtils.dp2px(context, value)

    private fun color(res: Int) = ContextCompat.getColor(context, res)

    /**
     * Nothing survives between calls; every tab and card is rebuilt, so all visible state comes
     * from channels, selectedChannel and selectedCode.
     */
    private fun render() {
        tabRow.removeAllViews()
        grid.removeAllViews()
        channels.forEachIndexed { index, bean -> tabRow.addView(tabView(index, bean)) }
        var row: LinearLayout? = null
        // A new row starts at indices 0, 3, 6 and so on. Each card gets width 0 and weight 1, so
        // the cards split their row evenly.
        items().forEachIndexed { index, item ->
            if (index % COLUMNS == 0) {
                row = LinearLayout(context).also {
                    grid.addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
                }
            }
            val lp = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
            lp.setMargins(dp(4f), dp(4f), dp(4f), dp(4f))
            row?.addView(commodityView(item), lp)
        }
        // Fills the last row so every card keeps a third of the width.
        val rest = items().size % COLUMNS
        // With 7 items, rest is 1, so two empty weighted views pad the last row beside its single
        // card.
        if (rest != 0) {
            repeat(COLUMNS - rest) { row?.addView(View(context), LayoutParams(0, 0, 1f)) }
        }
    }

    /**
     * The underline is made INVISIBLE rather than GONE on unselected tabs, so every tab keeps the
     * same height.
     */
    private fun tabView(index: Int, bean: ChannelsBean): View {
        val selected = index == selectedChannel
        val name = channelName(bean)
        val tab = LinearLayout(context)
        tab.id = R.id.ui_channel_tab
        tab.orientation = VERTICAL
        tab.contentDescription = name
        tab.setBackgroundResource(
            if (selected) builder.getChannelSelectBackground() else builder.getChannelNotSelectBackground()
        )
        tab.setPadding(dp(12f), dp(8f), dp(12f), 0)
        val line = LinearLayout(context)
        line.gravity = Gravity.CENTER_VERTICAL
        val icon = ImageView(context)
        Utils.setChannelIcon(icon, name)
        line.addView(icon, LayoutParams(dp(24f), dp(24f)))
        val text = TextView(context)
        text.text = name
        text.setPadding(dp(6f), 0, dp(6f), 0)
        text.setTextColor(if (selected) color(builder.getThemeColor()) else color(R.color.ui_text_second))
        if (selected) text.setTypeface(text.typeface, Typeface.BOLD)
        line.addView(text)
        if (selected) {
            val tick = ImageView(context)
            tick.setImageResource(builder.getChannelSelectIconBackground())
            line.addView(tick, LayoutParams(dp(14f), dp(14f)))
        }
        tab.addView(line)
        val indicator = View(context)
        indicator.setBackgroundColor(color(builder.getTabIndicatorBg()))
        indicator.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        val indicatorLp = LayoutParams(LayoutParams.MATCH_PARENT, dp(3f))
        indicatorLp.topMargin = dp(6f)
        tab.addView(indicator, indicatorLp)
        val tabLp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        tabLp.marginEnd = dp(8f)
        tab.layoutParams = tabLp
        tab.setOnClickListener {
            // Tapping the current tab does nothing. Any other tab resets the commodity to that
            // channel's first usable one and reports the channel as well.
            if (index == selectedChannel) return@setOnClickListener
            selectedChannel = index
            pickCommodity(null)
            render()
            report(true)
        }
        return tab
    }

    private fun commodityView(item: WithdrawItemBean): View {
        val info = item.commoditys
        val usable = item.isSelect
        val selected = usable && info.code == selectedCode
        val card = FrameLayout(context)
        card.id = R.id.ui_commodity_item
        // selected already implies usable, so the first branch catches only used-up cards. The
        // gift check must come before the plain selected one.
        card.setBackgroundResource(
            when {
                !usable -> builder.getCommodityCardDoneBackground()
                selected && item.isGiftCard -> builder.getCommodityCardGiftSelectBackground()
                selected -> builder.getCommodityCardSelectBackground()
                else -> builder.getCommodityCardNotSelectBackground()
            }
        )
        val body = LinearLayout(context)
        body.orientation = VERTICAL
        body.gravity = Gravity.CENTER_HORIZONTAL
        body.setPadding(dp(6f), dp(14f), dp(6f), dp(10f))
        val amount = TextView(context)
        amount.text = Utils.formatMoney(info.currencyCode, info.cash)
        amount.textSize = 18f
        amount.setTypeface(amount.typeface, Typeface.BOLD)
        amount.setTextColor(if (usable) color(builder.getThemeColor()) else color(R.color.ui_text_second))
        body.addView(amount)
        // When the builder asks for it, the coin icon and the diamond cost are left out entirely.
        if (!builder.isGoneCoin()) {
            val coinRow = LinearLayout(context)
            coinRow.gravity = Gravity.CENTER_VERTICAL
            val coin = ImageView(context)
            coin.setImageResource(if (usable) builder.getIconCoin() else builder.getIconCoinDone())
            coinRow.addView(coin, LayoutParams(dp(14f), dp(14f)))
            val cost = TextView(context)
            cost.text = MainFun.getInstance().getMoneyByFormat(info.diamonds.toDouble(), false)
            cost.textSize = 12f
            cost.setPadding(dp(4f), 0, 0, 0)
            coinRow.addView(cost)
            val coinLp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            coinLp.topMargin = dp(4f)
            body.addView(coinRow, coinLp)
        }
        card.addView(body, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        // A newbie commodity shows the newbie tag even when it is also a gift card.
        if (item.isNewbie || item.isGiftCard) {
            val tip = TextView(context)
            tip.setText(if (item.isNewbie) R.string.ui_newbie else R.string.res_gift_card)
            tip.textSize = 10f
            tip.setPadding(dp(4f), 0, dp(4f), 0)
            tip.setBackgroundResource(if (usable) builder.getCommodityCardTips() else builder.getCommodityCardTipsDone())
            card.addView(tip, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
        }
        if (selected) {
            val check = ImageView(context)
            check.setImageResource(builder.getCommoditySelectIcon())
            card.addView(check, FrameLayout.LayoutParams(dp(18f), dp(18f), Gravity.BOTTOM or Gravity.END))
        }
        card.setOnClickListener {
            // Used-up commodities stay on screen but can't be picked.
            if (!usable || info.code == selectedCode) return@setOnClickListener
            // Only the commodity changes here, so report skips the channel callback.
            selectedCode = info.code
            render()
            report(false)
        }
        return card
    }

    /**
     * Used both to split items into rows and to work out how many fillers pad the last row.
     */
    private companion object {
        const val COLUMNS = 3
    }
}
