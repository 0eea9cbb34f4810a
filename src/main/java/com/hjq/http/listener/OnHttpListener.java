package com.hjq.http.listener;

/** Answer of one backend request, delivered on the main thread. */
public interface OnHttpListener<T> {
    void onSucceed(T result);

    void onFail(Exception e);
}
