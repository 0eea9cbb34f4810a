package com.ixdazo.app.coin.manager;

/**
 * Balance, logo and reward callbacks the SDK raises toward the host.
 */
public interface OnInitListener {
    void showProgress();

    void updateBalance(String iBalance, String num, double balance);

    void changeLogo(String logoStatus, String amount, String url);

    void freshMoneyTxt();

    void onReward(String some, String msg);
}
