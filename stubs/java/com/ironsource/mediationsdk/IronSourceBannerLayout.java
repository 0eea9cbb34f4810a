// Stand-in for IronSource's IronSourceBannerLayout (the real SDK is not served by any registry):
// a FrameLayout that shows the text "Ad".
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    private LevelPlayBannerListener listener;
    private boolean destroyed;

    /**
     * A grey box labelled "Ad" is drawn at once, where the SDK's layout shows a loaded banner.
     */
    public IronSourceBannerLayout(Activity activity) {
        super(activity);
        TextView text = new TextView(activity);
        text.setText("Ad");
        text.setTextColor(Color.DKGRAY);
        text.setGravity(Gravity.CENTER);
        text.setBackgroundColor(Color.LTGRAY);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLevelPlayBannerListener(LevelPlayBannerListener listener) {
        this.listener = listener;
    }

    public LevelPlayBannerListener getLevelPlayBannerListener() {
        return listener;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    void destroy() {
        destroyed = true;
        listener = null;
    }
}
