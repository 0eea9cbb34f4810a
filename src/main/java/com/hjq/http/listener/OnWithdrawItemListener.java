package com.hjq.http.listener;

/** Result of loading the withdraw channels and commodities. */
public interface OnWithdrawItemListener {
    void withdrawSuccess();

    void withdrawFail();
}
