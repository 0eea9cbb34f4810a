/*
 * Static bridge between the Unity game and the Android side. Methods the game calls either forward
 * to the CoinManager singleton or push messages back to the Unity object named "Application"
 * through UnitySendMessage. Some payloads pack several values into one string, using "@" for the
 * balance and "," for logo and reward data, which the Unity handlers must split the same way.
 * setActivity must run before Vibrate, which uses the stored activity.
 */
package com.nx.tools.shell;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.mainfun.MainFun;
import com.hjq.util.TransferUtil;
import com.ixdazo.app.coin.manager.CoinManager;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

public class UnityRequest {
    /**
     * Set by setActivity and read only by Vibrate.
     */
    public static Activity activity;
    private static final String gameMountName = "Application";//需要调用Activity挂载对象的物体名
    public static void setActivity(Activity activity){
        UnityRequest.activity = activity;
    }
    /**
     * time is milliseconds as a decimal string, e.g. "200"; a non-numeric string makes parseInt
     * throw NumberFormatException.
     */
    public static void Vibrate(String time) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(Integer.parseInt(time));
    }

    //渠道线上线下账号切换
    public static void initChangIbu() {
        // Sends the same monetary unit as initIbu, but to the ChangeIbu handler instead of
        // GoogleLoginCallback.
        UnityPlayer.UnitySendMessage(gameMountName, "ChangeIbu", TransferUtil.getMonetaryUnit());
    }

    public static void initIbu() {
        UnityPlayer.UnitySendMessage(gameMountName, "GoogleLoginCallback", TransferUtil.getMonetaryUnit());
    }

    public static void callUpdateBalance(){
        CoinManager.getInstance().callUpdateBalance();
    }

    public static void showRewardDialog(int index){
        CoinManager.getInstance().showRewardDialog(index);
    }

    //奖励广告是否准备好
    public static boolean isRewardAdReady(){
        return CoinManager.getInstance().isRewardAdReady();
    }

    //播放视频广告
    public static void playRewardedVideo(String adType,boolean isIBU){
        CoinManager.getInstance().playAdsVideo(isIBU);
    }

    //更新余额unity
    public static void updateBalance(String remainingCash, String withdrawCash, double progress){
        UnityPlayer.UnitySendMessage(gameMountName,"UpdateBalance",remainingCash+"@"+withdrawCash+"@"+progress);
    }

    public static void changeLogo(String url,String path,String color){
        // Example: ("u", "p", "#fff") sends "u,p,#fff".
        UnityPlayer.UnitySendMessage(gameMountName,"ChangeLogo",url+","+path+","+color);
    }

    public static void showTXTip(String info){
        UnityPlayer.UnitySendMessage(gameMountName,"ShowTXTip",info);
    }

    public static void haveCompletedTX(String info){
        UnityPlayer.UnitySendMessage(gameMountName,"HaveCompletedTX",info);
    }

    public static void hideProgress(){
        UnityPlayer.UnitySendMessage(gameMountName,"HideProgress","");
    }

    public static void showProgress(){
        UnityPlayer.UnitySendMessage(gameMountName,"ShowProgress","");
    }

    public static void onReward(String reward, String cash){
        UnityPlayer.UnitySendMessage(gameMountName,"OnReward",reward+","+cash);
    }

    public static void showDialog(int index){
        CoinManager.getInstance().showDialog(index);
    }

    public static String getUserMoney() {
        return CoinManager.getInstance().getUserMoney();
    }

    public static double getUserCoin() {
        return CoinManager.getInstance().getUserCoin();
    }

    public static void launchCash(){
        CoinManager.getInstance().launchCash();
    }

    public static void freshMoneyTxt() {
        UnityPlayer.UnitySendMessage(gameMountName,"FreshMoneyTxt","");
    }

    public static void reportData(String key, String value,String param){
        LogUtils.e("report",key,value,param);
        Bundle bundle=new Bundle();
        // Builds a one-entry bundle with value as the key and param as the string, e.g.
        // reportData("level", "stage", "3") reports event "level" with stage="3".
        bundle.putString(value,param);
        CoinManager.getInstance().ReportSendBundle(key,bundle);
    }

    public static void reportBundle(String key,String json){
        // Parses a JSON object into a map; Gson turns numbers read as Object into Double, so
        // {"lv":3} arrives as 3.0.
        HashMap<String,Object> map=new Gson().fromJson(json,new TypeToken<HashMap<String,Object>>(){}.getType());
        CoinManager.getInstance().ReportSend(key,map);
    }

    public static void report(String key){
        LogUtils.e("report",key);
        // Reports with a null map, as an event without parameters.
        CoinManager.getInstance().ReportSend(key,null);
    }

    public static String getRate(){
        return CoinManager.getInstance().getRate();
    }

    public static boolean isIBU(){
        return CoinManager.getInstance().isIBU();
    }

    public static String getLanguage(){
        return CoinManager.getInstance().getLanguage();
    }

    public static String getUserId(){
        return CoinManager.getInstance().getUserId();
    }

    public static void showBanner(){
        CoinManager.getInstance().showBanner();
    }

    public static void destroyBanner(){
        CoinManager.getInstance().destroyBanner();
    }

    public static void showNative(int height){
        CoinManager.getInstance().showNative(height);
    }

    public static void destroyNative(){
        CoinManager.getInstance().destroyNative();
    }

    public static void forceArChannel(){
        // Uses the topmost activity from ActivityUtils rather than the stored activity field.
        MainFun.getInstance().showDialog(ActivityUtils.getTopActivity());
    }
    public static void forceIdChannel(){
        CoinManager.getInstance().forceChannel(ActivityUtils.getTopActivity());
    }

    //小数点位数控制
    public static String getNumberOfDigits(){
        return CoinManager.getInstance().getNumberOfDigits();
    }

    //设置声音开关
    public static void audioSwitch(boolean audioSwitch){
        CoinManager.getInstance().audioSwitch(audioSwitch);
    }

    //获取游戏中虚拟货币
    public static String getFakeMoney(){
        return CoinManager.getInstance().getFakeMoney();
    }
}
