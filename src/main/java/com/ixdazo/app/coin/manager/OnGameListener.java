package com.ixdazo.app.coin.manager;

/**
 * Game-mode callbacks the SDK raises toward the host (App forwards them to Unity).
 */
public interface OnGameListener {
    void updateBalance(String balance, String rewardBalance);

    void loginCallback(String monetaryUnit);

    void changeIbuCallback(String monetaryUnit);

    void showTXTip(String tip);

    void haveCompletedTX(String result);

    void hideProgress();

    void onReward(String reward, double ecpm);
}
