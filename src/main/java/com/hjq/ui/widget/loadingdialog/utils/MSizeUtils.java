package com.hjq.ui.widget.loadingdialog.utils;

import android.content.Context;
import android.content.res.Resources;

public class MSizeUtils {
    /** dp to pixels; a null context uses the system display metrics. */
    public static int dp2px(Context context, float dp) {
        float density = context != null ? context.getResources().getDisplayMetrics().density
                : Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
