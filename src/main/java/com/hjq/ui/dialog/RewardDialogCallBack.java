package com.hjq.ui.dialog;

/**
 * Events of the reward dialog: the reward button was tapped, the ad was given up (timeout), and
 * the dialog closed (true when a reward was collected).
 */
public interface RewardDialogCallBack {
    void onClickReward();

    void onAdsCancel();

    void onDialogDismiss(boolean isNoMoreDialogDisplay);
}
