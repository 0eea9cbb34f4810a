package com.hjq.http.listener;

/** Told when the user data was reloaded after an order result. */
public interface OnDetailListener {
    void onDetailSuccess();
}
