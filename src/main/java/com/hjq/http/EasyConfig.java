/*
 * Holds the HTTP layer's settings in one process-wide instance. Each setter returns that instance,
 * so calls can be chained. MainFun reads the base URL when it builds each request URL, the log tag
 * when a request fails and the exception listener for each failed request, while OrderState reads
 * the Application to resolve its colours.
 */
package com.hjq.http;

import android.app.Application;

import java.util.Map;

import logging.LogUtil;

/** Settings of the HTTP layer, filled by CoinManager.initData. */
public class EasyConfig {

    /** Receives the SDK's own events (params may be null). */
    public interface ExceptionListener {
        /**
         * MainFun calls it with event "http_error" and params "api" (the request path) and "error"
         * (the exception text) for each failed request.
         */
        void report(String event, Map<String, Object> params);
    }

    /** Told when balances change; isWithdraw is true after a withdrawal. */
    public interface UpdateListener {
        void dataUpdate(boolean isWithdraw, boolean isSuccess);
    }

    private static final EasyConfig INSTANCE = new EasyConfig();

    private Application application;
    /**
     * Empty until set, so a request URL then starts with "api/" and has no host.
     */
    private String baseUrl = "";
    private boolean isGame;
    private String logTag = "EasyHttp";
    private boolean idEnabled;
    private String privateKey = "";
    private String publicKey = "";
    private String publicSplicing = "";
    private String channel = "";
    /**
     * The default only writes the event and params to LogUtil, so failures are still logged before
     * an app listener is set.
     */
    private ExceptionListener exceptionListener = (event, params) -> LogUtil.log("EasyConfig", event + " " + params);
    /**
     * Has no default and can be set back to null, so getUpdateListener may return null.
     */
    private UpdateListener updateListener;

    public static EasyConfig getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return application;
    }

    public EasyConfig setApplication(Application application) {
        this.application = application;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /** Always ends with "/", so paths can be appended. */
    public EasyConfig setBaseUrl(String baseUrl) {
        // Null becomes "", not "/"; a value "base" becomes "base/", while "base/" stays as is.
        this.baseUrl = baseUrl == null ? "" : (baseUrl.endsWith("/") ? baseUrl : baseUrl + "/");
        return this;
    }

    public boolean getIsGame() {
        return isGame;
    }

    public EasyConfig setIsGame(boolean isGame) {
        this.isGame = isGame;
        return this;
    }

    public String getLogTag() {
        return logTag;
    }

    public EasyConfig setLogTag(String logTag) {
        this.logTag = logTag;
        return this;
    }

    public boolean isIdEnabled() {
        return idEnabled;
    }

    public EasyConfig setIdEnabled(boolean idEnabled) {
        this.idEnabled = idEnabled;
        return this;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public EasyConfig setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
        return this;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public EasyConfig setPublicKey(String publicKey) {
        this.publicKey = publicKey;
        return this;
    }

    public String getPublicSplicing() {
        return publicSplicing;
    }

    public EasyConfig setPublicSplicing(String publicSplicing) {
        this.publicSplicing = publicSplicing;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public EasyConfig setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public ExceptionListener getExceptionListener() {
        return exceptionListener;
    }

    public EasyConfig setExceptionListener(ExceptionListener exceptionListener) {
        // Null is ignored, so the logging default or the previous listener stays and
        // getExceptionListener never returns null.
        if (exceptionListener != null) {
            this.exceptionListener = exceptionListener;
        }
        return this;
    }

    public UpdateListener getUpdateListener() {
        return updateListener;
    }

    public EasyConfig setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
        return this;
    }
}
