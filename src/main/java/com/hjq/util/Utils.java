package com.hjq.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.hjq.http.R;
import com.hjq.http.mainfun.MainFun;
import com.hjq.model.RemoteManager;
import com.hjq.model.WithdrawModel;
import com.hjq.ui.activity.WebviewActivity;
import com.squareup.picasso.Picasso;

import java.util.Random;

public class Utils {
    private static final Random RANDOM = new Random();

    /** A teaser amount for the reward dialog's "max reward", between 50 and 100, formatted. */
    public static String getRandomMoney() {
        double amount = 50 + RANDOM.nextInt(5001) / 100.0;
        return MainFun.getInstance().getMoneyByFormat(amount, false);
    }

    /** The formatted amount after its currency code; an empty code takes the user's unit. */
    public static String formatMoney(String currencyCode, double amount) {
        String unit = currencyCode == null || currencyCode.isEmpty() ? TransferUtil.getMonetaryUnit() : currencyCode;
        return unit + MainFun.getInstance().getMoneyByFormat(amount, false);
    }

    /** Loads the icon of the channel (by name) into the view; an unknown channel leaves it as is. */
    public static void setChannelIcon(ImageView view, String channel) {
        if (view == null || channel == null || channel.isEmpty()) {
            return;
        }
        String url = WithdrawModel.INSTANCE.getChannelIcon(channel);
        if (url == null || url.isEmpty()) {
            return;
        }
        picasso(view.getContext()).load(url).into(view);
    }

    /**
     * The Picasso instance. Its default instance needs Picasso's content provider; where that did
     * not run, one is built from the application.
     */
    public static synchronized Picasso picasso(Context context) {
        try {
            return Picasso.get();
        } catch (IllegalStateException e) {
            Picasso picasso = new Picasso.Builder(context.getApplicationContext()).build();
            Picasso.setSingletonInstance(picasso);
            return picasso;
        }
    }

    /** Opens the FAQ page of the user's region (ar or id) in the SDK's web page, when it has one. */
    public static void transFaq(Activity activity) {
        String url = null;
        if (MainFun.getInstance().isAr()) {
            url = RemoteManager.getInstance().getConfigInfo().getArFaq();
        } else if (MainFun.getInstance().isID()) {
            url = RemoteManager.getInstance().getConfigInfo().getIdFaq();
        }
        if (url == null || url.isEmpty()) {
            return;
        }
        Intent intent = new Intent(activity, WebviewActivity.class);
        intent.putExtra("title", activity.getString(R.string.ui_faq));
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
