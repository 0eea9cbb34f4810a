/*
 * Shows one won gift card from an order and lets the user copy its code or open its exchange link.
 * The layout binding is created in getLayout and then used by initView, which wires the buttons,
 * and by initData, which fills in the amount, the channel icon and either the code or the validity
 * date. Whether the order has a card code decides between showing the code with a copy icon and
 * showing the date without one.
 */
package com.hjq.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.hjq.base.BaseCoinDialog;
import com.hjq.bean.OrderBean;
import com.hjq.http.EasyConfig;
import com.hjq.http.R;
import com.hjq.ui.activity.WebviewActivity;
import com.hjq.util.Utils;

import java.util.HashMap;
import java.util.Locale;

import app.withdraw.binding.GiftCardDialogBinding;
import device.identity.ApiParams;

/**
 * Shows a gift card the user won: amount, channel icon, and the card code (with copy) or, while
 * there is no code yet, its validity date. Get opens the card's exchange link.
 */
public class GiftCardDialog extends BaseCoinDialog {
    private final Activity activity;
    private final OrderBean order;
    private GiftCardDialogBinding binding;

    public GiftCardDialog(Activity activity, OrderBean order) {
        super(activity, R.style.Dialog);
        this.activity = activity;
        this.order = order;
    }

    @Override
    public View getLayout(LayoutInflater inflater) {
        binding = GiftCardDialogBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void initView() {
        // Outside taps don't close it; the close icon and the Get button end the dialog through
        // hideProgress.
        setCanceledOnTouchOutside(false);
        binding.close.setOnClickListener(v -> hideProgress());
        // Copies whatever the code field shows; the icon is visible only when that field holds a
        // card code.
        binding.dialogGiftCopy.setOnClickListener(v ->
                ApiParams.copyToClipboard(activity, binding.dialogGiftDateOrCode.getText().toString()));
        binding.dialogGftGet.setOnClickListener(v -> {
            String link = order.getCardLink();
            // Without a link, the tap only closes the dialog and no exchange event is reported.
            if (link != null && !link.isEmpty()) {
                Intent intent = new Intent(activity, WebviewActivity.class);
                intent.putExtra("title", activity.getString(R.string.exchange));
                intent.putExtra("url", link);
                activity.startActivity(intent);
                HashMap<String, Object> params = new HashMap<>();
                // The event is reported only when the exchange page was opened from this dialog,
                // and it is tagged with type "dialog".
                params.put("type", "dialog");
                EasyConfig.getInstance().getExceptionListener().report("giftcard_first_exchange", params);
            }
            hideProgress();
        });
    }

    @Override
    public void initData() {
        binding.dialogGftNumber.setText(Utils.formatMoney(order.getCurrencyCode(), order.getMoneyNumber()));
        Utils.setChannelIcon(binding.dialogGiftIcon, order.getChannel());
        String code = order.getCardCode();
        // A null or empty code means the dialog shows the validity date in the code's place and
        // hides copying.
        if (code == null || code.isEmpty()) {
            binding.dialogGftCodeDate.setText(R.string.ui_gift_validity);
            binding.dialogGiftDateOrCode.setText(String.format(Locale.getDefault(),
                    activity.getString(R.string.giftCardDate), order.getCardValidityStr()));
            binding.dialogGiftCopy.setVisibility(View.GONE);
        } else {
            binding.dialogGftCodeDate.setText(R.string.res_gift_code);
            binding.dialogGiftDateOrCode.setText(code);
            binding.dialogGiftCopy.setVisibility(View.VISIBLE);
        }
    }
}
