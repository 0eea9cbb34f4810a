package com.ixdazo.app.coin.manager;

/**
 * Game-mode callbacks the SDK raises toward the host (App forwards them to Unity).
 */
public interface OnGameListener {
    void updateBalance(String iBalance, String num);

    void loginCallback(String msg);

    void changeIbuCallback(String msg);

    void showTXTip(String s);

    void haveCompletedTX(String s);

    void hideProgress();

    void onReward(String some, double msg);
}
