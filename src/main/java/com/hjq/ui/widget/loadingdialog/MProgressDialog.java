/*
 * The one showing dialog and the activity it was built on live in static fields. showProgress
 * first dismisses any earlier dialog, then builds a padded dark box around a ProgressBar inside a
 * transparent window. dismissProgress clears both fields before checking anything, so a second
 * call does nothing.
 */
package com.hjq.ui.widget.loadingdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.hjq.http.R;
import com.hjq.ui.widget.loadingdialog.config.MDialogConfig;
import com.hjq.ui.widget.loadingdialog.utils.MSizeUtils;

/**
 * One shared loading spinner. A new showProgress replaces the one showing; dismissProgress closes
 * it. Only an activity that is alive can show it.
 */
public class MProgressDialog {
    private static Dialog dialog;
    private static Activity owner;

    public static void showProgress(Context context) {
        showProgress(context, new MDialogConfig.Builder().build());
    }

    public static void showProgress(Context context, MDialogConfig config) {
        // This runs even when the new context is then rejected, so a failed show still closes the
        // old spinner.
        dismissProgress();
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Dialog progress = new Dialog(activity, R.style.Dialog);
        FrameLayout box = new FrameLayout(activity);
        int pad = MSizeUtils.dp2px(activity, 16f);
        box.setPadding(pad, pad, pad, pad);
        box.setBackgroundColor(0xCC000000);
        box.addView(new ProgressBar(activity));
        progress.setContentView(box);
        if (progress.getWindow() != null) {
            progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // A null config counts as not cancelable; the same flag governs back presses and outside
        // taps.
        boolean cancelable = config != null && config.cancelable;
        progress.setCancelable(cancelable);
        progress.setCanceledOnTouchOutside(cancelable);
        progress.show();
        dialog = progress;
        owner = activity;
    }

    public static void dismissProgress() {
        // owner is always set together with dialog, so activity is non-null whenever current is.
        Dialog current = dialog;
        Activity activity = owner;
        // Clearing first means the static fields stop holding the activity whichever branch
        // returns.
        dialog = null;
        owner = null;
        // A dialog whose activity is already gone has no window left to remove.
        if (current == null || !current.isShowing() || activity.isDestroyed()) {
            return;
        }
        current.dismiss();
    }
}
