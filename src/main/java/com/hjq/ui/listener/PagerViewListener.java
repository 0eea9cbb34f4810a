package com.hjq.ui.listener;

import com.hjq.bean.WithdrawItemBean;

/**
 * Told which channel and which commodity the user picked in the PagerView.
 */
public interface PagerViewListener {
    void initChannel(String channel);

    void initCommodity(WithdrawItemBean commodity);
}
