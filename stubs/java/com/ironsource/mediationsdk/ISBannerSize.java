// Stand-in for IronSource's ISBannerSize (the real SDK is not served by any registry). The stand-in
// banner fills its container's width, so only the adaptive flag is kept.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize SMART = new ISBannerSize();

    private boolean adaptive;

    private ISBannerSize() {
    }

    public void setAdaptive(boolean adaptive) {
        this.adaptive = adaptive;
    }
}
