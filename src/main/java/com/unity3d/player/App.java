/*
 * An Application subclass that stores itself in a static field when constructed. In onCreate it
 * initializes Firebase, then configures the CoinManager singleton through a chain of setters that
 * ends in initData. CoinManager callbacks are forwarded to static UnityRequest methods, which
 * reach the game side. The game listener's updateBalance and onReward are empty, so balance and
 * reward updates reach UnityRequest only through the init listener's methods.
 */
package com.unity3d.player;

import android.app.Application;
import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.nx.tools.shell.UnityRequest;
import com.ixdazo.app.coin.manager.CoinManager;
import com.ixdazo.app.coin.manager.OnGameListener;
import com.ixdazo.app.coin.manager.OnInitListener;

public class App  extends Application {

    /**
     * Set in the constructor and never cleared, so getInstance returns null only before the
     * framework has constructed the Application.
     */
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public App() {
        instance = this;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        getLog();

        // Firebase is initialized before the CoinManager chain, so it is already set up when
        // initData runs.
        FirebaseApp.initializeApp(this);
        // Both listeners and every setting are applied before initData at the end of the chain, so
        // callbacks fired during initialization already have somewhere to go.
        CoinManager.getInstance().setOnGameListener(new OnGameListener() {
            @Override
            public void updateBalance(String balance, String rewardBalance) {

            }

            @Override
            public void loginCallback(String monetaryUnit) {
                // Login and currency-change callbacks pass nothing on; the monetary unit argument
                // is dropped, and UnityRequest is only told to reinitialize.
                UnityRequest.initIbu();
            }

            @Override
            public void changeIbuCallback(String monetaryUnit) {
                UnityRequest.initChangIbu();
            }

            @Override
            public void showTXTip(String tip) {
                UnityRequest.showTXTip(tip);
            }

            @Override
            public void haveCompletedTX(String result) {
                UnityRequest.haveCompletedTX(result);
            }

            @Override
            public void hideProgress() {
                UnityRequest.hideProgress();
            }

            @Override
            public void onReward(String reward, double ecpm) {

            }
        }).setOnInitListener(new OnInitListener() {
            @Override
            public void showProgress() {
                UnityRequest.showProgress();
            }


            @Override
            public void updateBalance(String remainingCash, String withdrawCash, double progress) {
                UnityRequest.updateBalance(remainingCash, withdrawCash, progress);

            }

            @Override
            public void changeLogo(String url, String path, String color) {
                UnityRequest.changeLogo(url, path, color);
            }

            @Override
            public void freshMoneyTxt() {
                UnityRequest.freshMoneyTxt();
            }

            @Override
            public void onReward(String reward, String cash) {
                UnityRequest.onReward(reward, cash);
            }
        })
        .setPrintLog(Constants.PrintLog)
        .setIdUpdate(Constants.IdUpdate)
        .setRequestUrl(Constants.DEBUGURL)
        .setEncodeImgName("getMoney.png")
        .setIsGame(true)
        .setGameDialog(true)
        .setMainActivity(UnityPlayerActivity.class)
        .initData(this);
    }

    private void getLog(){
    }

}
