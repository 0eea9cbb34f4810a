package com.hjq.ui.widget.loadingdialog.config;

/**
 * Settings of the progress dialog, made with {@link Builder}.
 */
public class MDialogConfig {
    /** Whether back or an outside tap closes the progress dialog. */
    public boolean cancelable = false;

    public static class Builder {
        private final MDialogConfig config = new MDialogConfig();

        public Builder isCancelable(boolean cancelable) {
            config.cancelable = cancelable;
            return this;
        }

        public MDialogConfig build() {
            return config;
        }
    }
}
