package com.ixdazo.app.coin.manager.bean;

/**
 * The cached account of an old install ("user_cache"), read with Gson; field names are the JSON
 * keys.
 */
public class OldUserBean {
    private String uid;
    private String cc;
    private String token;

    public String getUid() {
        return uid;
    }

    public String getCc() {
        return cc;
    }

    public String getToken() {
        return token;
    }
}
