package com.ixdazo.app.coin.manager;

/**
 * Balance, logo and reward callbacks the SDK raises toward the host.
 */
public interface OnInitListener {
    void showProgress();

    void updateBalance(String remainingCash, String withdrawCash, double progress);

    void changeLogo(String url, String path, String color);

    void freshMoneyTxt();

    void onReward(String reward, String cash);
}
