package com.hjq.http.mainfun;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.gson.reflect.TypeToken;
import com.hjq.bean.WithdrawRequestBean;
import com.hjq.http.EasyConfig;
import com.hjq.http.R;
import com.hjq.http.bean.AwardBean;
import com.hjq.http.bean.CountryBean;
import com.hjq.http.bean.LoginMoveBean;
import com.hjq.http.bean.UserCloseBean;
import com.hjq.http.bean.UserDetailBean;
import com.hjq.http.bean.WithdrawRecordBean;
import com.hjq.http.exception.ResultException;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model2.HttpData;
import com.hjq.model.RemoteManager;
import com.hjq.model.WithdrawModel;
import com.hjq.util.SysUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import app.coin.reward.CoinRewardManager;
import app.coin.reward.ConfigManager;
import device.identity.ApiParams;
import device.identity.DeviceIdentity;
import json.GsonProvider;
import logging.LogUtil;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The backend calls and the logged-in user. Each call POSTs the encrypted JSON body to
 * baseUrl + "api/" + path + "?" + the encrypted common params, and its answer (an HttpData)
 * comes back on the main thread. Everything about the user is read from the data the backend
 * returned last (login, user info, award, withdrawal, channel change).
 */
public class MainFun {
    private static final MainFun INSTANCE = new MainFun();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Null until the backend accepted the user. */
    private volatile UserDetailBean user;

    public static MainFun getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /** Any backend call: body is a JSON string or an object for Gson; data is read as dataType. */
    public <T> void request(LifecycleOwner owner, String path, Object body, Type dataType, OnHttpListener<HttpData<T>> listener) {
        call(owner, path, body, dataType, null, listener);
    }

    /** store runs on the main thread with the data before the listener, even for a gone owner. */
    private <T> void call(LifecycleOwner owner, String path, Object body, Type dataType, Consumer<T> store,
                          OnHttpListener<HttpData<T>> listener) {
        String json = body == null ? "{}" : body instanceof String ? (String) body : GsonProvider.getGson().toJson(body);
        Request request;
        try {
            request = new Request.Builder()
                    .url(EasyConfig.getInstance().getBaseUrl() + "api/" + path + "?" + ApiParams.buildQueryString())
                    .post(ApiParams.buildEncryptedBody(json))
                    .build();
        } catch (Exception e) {
            deliver(owner, null, null, e, listener);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                report(call, e);
                deliver(owner, null, null, e, listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody responseBody = response.body()) {
                    if (!response.isSuccessful() || responseBody == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    String text = ApiParams.decryptParams(responseBody.string());
                    HttpData<T> data = GsonProvider.getGson().fromJson(text,
                            TypeToken.getParameterized(HttpData.class, dataType).getType());
                    if (data == null) {
                        throw new IOException("Empty answer");
                    }
                    if (!data.isSuccess()) {
                        throw new ResultException(data.getCode(), data.getMessage());
                    }
                    deliver(owner, data, store, null, listener);
                } catch (Exception e) {
                    report(call, e);
                    deliver(owner, null, null, e, listener);
                }
            }
        });
    }

    /** A failed request goes to the exception listener with its API path. */
    private static void report(Call call, Exception e) {
        EasyConfig.ExceptionListener listener = EasyConfig.getInstance().getExceptionListener();
        if (listener != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("api", ApiParams.getApiPath(call));
            params.put("error", String.valueOf(e));
            listener.report("http_error", params);
        }
    }

    private <T> void deliver(LifecycleOwner owner, HttpData<T> data, Consumer<T> store, Exception e,
                             OnHttpListener<HttpData<T>> listener) {
        mainHandler.post(() -> {
            if (data != null && store != null) {
                store.accept(data.getData());
            }
            if (listener == null || owner != null && owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            if (e != null) {
                LogUtil.log(EasyConfig.getInstance().getLogTag(), "request failed: " + e);
                listener.onFail(e);
            } else {
                listener.onSucceed(data);
            }
        });
    }

    private void setUser(UserDetailBean bean) {
        if (bean != null) {
            user = bean;
        }
    }

    /** Login: the backend makes or finds the user of this device. Then the remote config loads. */
    public void getUserData(LifecycleOwner owner, Activity activity, String code, Intent intent,
                            OnHttpListener<HttpData<UserDetailBean>> listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("code", code);
        body.put("country", SysUtils.getCountryRegion(activity));
        body.put("referrer", intent == null ? null : intent.getDataString());
        call(owner, "user/login", body, UserDetailBean.class, bean -> loggedIn(owner, bean), listener);
    }

    /** Moves an old account (uid, country cc) of region ibuCode to this device and logs it in. */
    public void LoginMove(LifecycleOwner owner, String ibuCode, String uid, String cc,
                          OnHttpListener<HttpData<LoginMoveBean>> listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("ibuCode", ibuCode);
        body.put("uid", uid);
        body.put("cc", cc);
        call(owner, "user/loginMove", body, LoginMoveBean.class, bean -> loggedIn(owner, bean), listener);
    }

    /** Closes the old account after a move. */
    public void UserClose(LifecycleOwner owner, OnHttpListener<HttpData<UserCloseBean>> listener) {
        call(owner, "user/close", null, UserCloseBean.class, null, listener);
    }

    private void loggedIn(LifecycleOwner owner, UserDetailBean bean) {
        setUser(bean);
        RemoteManager.getInstance().load(owner);
        ConfigManager.getInstance().load(owner);
    }

    /** Claims the reward of one watched ad (json of a RewardBean); balances follow the answer. */
    public void getAward(LifecycleOwner owner, String json, OnHttpListener<HttpData<AwardBean>> listener) {
        call(owner, "user/award", json, AwardBean.class, award -> {
            UserDetailBean current = user;
            if (award != null && current != null) {
                current.setTotalDiamond(award.getTotalDiamond());
                current.setAvailableDiamond(award.getTotalDiamond());
                current.setTotalCash(award.getTotalCash());
                current.setAvailableCash(award.getTotalCash());
                current.setPvLimit(award.isPvLimit());
            }
        }, listener);
    }

    /** Creates a withdrawal order; the answer's data is the user after the coins were deducted. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void withdraw(LifecycleOwner owner, WithdrawRequestBean bean, OnHttpListener<HttpData<Object>> listener) {
        call(owner, "withdraw/apply", bean, UserDetailBean.class, this::setUser, (OnHttpListener) listener);
    }

    public void withdrawRecord(LifecycleOwner owner, OnHttpListener<HttpData<WithdrawRecordBean>> listener) {
        call(owner, "withdraw/record", null, WithdrawRecordBean.class, null, listener);
    }

    public void reloadUser() {
        reloadUser(null, null);
    }

    /** Fetches the user again (balances, frozen cash, pending orders). */
    public void reloadUser(LifecycleOwner owner, OnHttpListener<HttpData<UserDetailBean>> listener) {
        call(owner, "user/info", null, UserDetailBean.class, this::setUser, listener);
    }

    /** Moves the user to another region (channel code, e.g. "510"); the answer's data is the user. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void changeChannel(LifecycleOwner owner, String channelCode, OnHttpListener<HttpData<Object>> listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("channelCode", channelCode);
        call(owner, "user/changeChannel", body, UserDetailBean.class, bean -> {
            setUser((UserDetailBean) bean);
            WithdrawModel.INSTANCE.setReloadCommodity(true);
        }, (OnHttpListener) listener);
    }

    /** Lets the user pick a region from the backend's list; the SDK then re-inits for it. */
    public void showDialog(Activity activity) {
        LifecycleOwner owner = activity instanceof LifecycleOwner ? (LifecycleOwner) activity : ProcessLifecycleOwner.get();
        request(owner, "country/list", null, new TypeToken<List<CountryBean>>() {}.getType(),
                new OnHttpListener<HttpData<List<CountryBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<CountryBean>> result) {
                        List<CountryBean> list = result.getData();
                        String[] names = new String[list.size()];
                        for (int i = 0; i < names.length; i++) {
                            names[i] = list.get(i).getName() + " (" + list.get(i).getMoneyUnit() + ")";
                        }
                        new AlertDialog.Builder(activity)
                                .setTitle(R.string.res_country)
                                .setItems(names, (dialog, which) -> changeChannel(owner, list.get(which).getChannelCode(),
                                        new OnHttpListener<HttpData<Object>>() {
                                            @Override
                                            public void onSucceed(HttpData<Object> r) {
                                                CoinRewardManager.changeIbu();
                                            }

                                            @Override
                                            public void onFail(Exception e) {
                                            }
                                        }))
                                .show();
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });
    }

    public UserDetailBean getUserData() {
        return user;
    }

    public String getUid() {
        return user == null ? "" : user.getUid();
    }

    /** The token DeviceInfo is made with: this device's fingerprint. */
    public String getTK(Activity activity) {
        return DeviceIdentity.getDeviceId(activity);
    }

    public String getCountryCode() {
        return user == null ? "" : user.getCountryCode();
    }

    public boolean isAr() {
        return user != null && "ar".equals(user.getArea());
    }

    public boolean isID() {
        return user != null && "id".equals(user.getArea());
    }

    public boolean isIN() {
        return user != null && "in".equals(user.getArea());
    }

    public boolean isRtl() {
        return user != null && user.isRtl();
    }

    public boolean isPvLimit() {
        return user != null && user.isPvLimit();
    }

    public String getMoneyUnit() {
        return user == null ? "" : user.getMoneyUnit();
    }

    public int getRate() {
        return user == null ? 1 : user.getRate();
    }

    public double getTotalCash() {
        return user == null ? 0 : user.getTotalCash();
    }

    public double getTotalCoin() {
        return user == null ? 0 : user.getTotalDiamond();
    }

    /**
     * At most the user's decimal places, rounded down, no trailing zeros, '.' as separator.
     * plain = no grouping, so the text parses as a double (1234.5); else "1,234.5".
     */
    public String getMoneyByFormat(double money, boolean plain) {
        DecimalFormat format = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
        format.setMaximumFractionDigits(user == null ? 2 : user.getDigits());
        format.setRoundingMode(RoundingMode.DOWN);
        format.setGroupingUsed(!plain);
        format.setGroupingSize(3);
        // valueOf keeps the shortest decimal form, so 0.29 is not rounded down to 0.28; the scale
        // drops a sum's binary noise (0.19 + 0.15 = 0.33999999999999997 shows 0.34).
        return format.format(BigDecimal.valueOf(money).setScale(8, RoundingMode.HALF_UP));
    }
}
