/*
 * Shows the details of one withdrawal order that arrives as an Intent extra. It picks either a
 * gift-card layout or a plain status layout, then adjusts texts, icons, colours and help links by
 * the order's numeric state and error code. onCreate inflates the binding and calls initData,
 * which fills the views and calls initEvent last to attach click listeners. initData sets
 * isGiftCard and isCanShowFaq, and later code reads them. Region checks on MainFun and remote
 * config from RemoteManager decide whether the FAQ and group-join entries appear.
 */
package com.hjq.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.bean.OrderBean;
import com.hjq.http.EasyConfig;
import com.hjq.http.R;
import com.hjq.http.mainfun.MainFun;
import com.hjq.model.BaseConstant;
import com.hjq.model.RemoteManager;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.util.NStatusBarUtil;
import com.hjq.util.TransferUtil;
import com.hjq.util.Utils;

import java.util.HashMap;
import java.util.Locale;

import app.withdraw.binding.WithdrawInfoActivityBinding;
import device.identity.ApiParams;

public class WithDrawInfoActivity extends AppCompatActivity {

    /**
     * Read from the Intent in initData; the click lambdas use it afterwards.
     */
    private OrderBean orderBean;
    /**
     * Starts true and is cleared only when the plain layout is chosen; initEvent reads it.
     */
    private boolean isGiftCard = true;
    /**
     * True only when the region-specific FAQ text is non-null and non-empty; the state switch
     * checks it before showing tvFaq.
     */
    private boolean isCanShowFaq = false;
    private WithdrawInfoActivityBinding mBinding;


    /**
     * The order goes in under the key "withDrawMoney", which initData reads back with
     * getSerializableExtra.
     */
    public static void startActivityByInfo(Activity activity, OrderBean bean) {
        Intent intent = new Intent(activity, WithDrawInfoActivity.class);
        intent.putExtra("withDrawMoney", bean);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = WithdrawInfoActivityBinding.inflate(getLayoutInflater());
        // The immersion bar is set up before the content view is attached; NStatusBarUtil then
        // applies the dark status-bar theme after it.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
        setContentView(mBinding.getRoot());
        NStatusBarUtil.INSTANCE.setStatusBarDarkTheme(this, true);
        initData(savedInstanceState);
    }

    public void initData(Bundle savedInstanceState) {
        // The coin row depends only on a global flag, so it is set even when no order arrives.
        if (BaseConstant.INSTANCE.isCoinGone()) {
            mBinding.llCoin.setVisibility(View.GONE);
        } else {
            mBinding.llCoin.setVisibility(View.VISIBLE);
        }
        orderBean = (OrderBean) getIntent().getSerializableExtra("withDrawMoney");
        // Without an order, only the generic title is set. The early return also skips initEvent,
        // so no click listeners are attached in that case.
        if (orderBean == null) {
            mBinding.tvTitle.setText(getString(R.string.withdraw));
            return;
        }
        // State 100 keeps the "withdraw" title; every other state gets the detail title.
        if (orderBean.getState() == 100) {
            mBinding.tvTitle.setText(getString(R.string.withdraw));
        } else {
            mBinding.tvTitle.setText(getString(R.string.WITHDRAW_DETAIL));
        }
        mBinding.tvOrderCode.setText(orderBean.getOrderId());
        String monetaryUnit = TransferUtil.getMonetaryUnit();
        // A non-empty currency code on the order replaces the default monetary unit.
        if (!orderBean.getCurrencyCode().equals("")){
            monetaryUnit = orderBean.getCurrencyCode();
        }
        mBinding.tvAmount.setText(monetaryUnit + " " + MainFun.getInstance().getMoneyByFormat(orderBean.getMoneyNumber(),false));
        // The coin line is the sum of diamonds and charge diamonds, formatted and prefixed with
        // "-". For example, 500 and 20 give "-" followed by the formatted 520 and the coin label.
        mBinding.tvWithDrawCoin.setText("-" + MainFun.getInstance().getMoneyByFormat(orderBean.getDiamonds() + orderBean.getChargeDiamond(),false) + getString(R.string.with_draw_coin));
        mBinding.tvOrderTime.setText(orderBean.getTime());

        // The fee row appears only when both conditions hold. A positive amount with chargeSwitch
        // 0 still hides it.
        if(orderBean.getLocalChargeAmount() > 0 && orderBean.getChargeSwitch() == 1){
            mBinding.tvWithDrawFee.setText(monetaryUnit + MainFun.getInstance().getMoneyByFormat(orderBean.getLocalChargeAmount(),false));
        }else{
            mBinding.llFee.setVisibility(View.GONE);
        }
        String faq = "";
        // FAQ text exists only for the Ar and ID regions, so other regions leave faq empty and
        // isCanShowFaq false.
        if (MainFun.getInstance().isAr()) {
            faq = RemoteManager.getInstance().getConfigInfo().getArFaq();
        } else if (MainFun.getInstance().isID()) {
            faq = RemoteManager.getInstance().getConfigInfo().getIdFaq();
        }
        isCanShowFaq = faq != null && !faq.equals("");
        String groupLink = "";
        if (MainFun.getInstance().isAr()) {
            groupLink = RemoteManager.getInstance().getConfigInfo().getArGroupLink();
        } else if (MainFun.getInstance().isID()) {
            groupLink = RemoteManager.getInstance().getConfigInfo().getIdGroupLink();
        } else if (MainFun.getInstance().isIN()) {
            groupLink = RemoteManager.getInstance().getConfigInfo().getIndGroupLink();
        }
        // The join view stays visible only when the current region has a non-empty group link. IN
        // has a group link but no FAQ.
        if (groupLink == null || groupLink.equals("")) {
            mBinding.viewJoin.setVisibility(View.GONE);
        }
        int state = orderBean.getState();
        // && binds tighter than ||, so this reads as (cardType 1 and state 3) or (cardType 1,
        // non-empty card link and state 999). A card of type 1 in state 999 with an empty link
        // falls to the plain layout.
        if (orderBean.getCardType() == 1 && state == 3 || (orderBean.getCardType() == 1 && !orderBean.getCardLink().equals("") && state == 999)) {
            mBinding.giftCardView.setVisibility(View.VISIBLE);
            mBinding.stateCard.setVisibility(View.GONE);
            mBinding.tvDownBtn.setVisibility(View.VISIBLE);
            mBinding.tvDownBtn.setText(getString(R.string.exchange));
            // bind data
            mBinding.giftCardMoneyNum.setText(monetaryUnit + MainFun.getInstance().getMoneyByFormat(orderBean.getMoneyNumber(), false));
            Utils.setChannelIcon(mBinding.giftCardChannelIcon, orderBean.getChannel());
            // With no card code, the line shows the validity date and hides the copy button.
            // Otherwise it shows the code and offers copying.
            if (orderBean.getCardCode().isEmpty()) {
                mBinding.giftCardExpiredDateOrCode.setTextColor(getResources().getColor(R.color.FF8F3A16));
                mBinding.giftCardExpiredDateOrCodeCopy.setVisibility(View.GONE);
                mBinding.giftCardExpiredDateOrCode.setText(String.format(Locale.getDefault(), getString(R.string.giftCardDate), orderBean.getCardValidityStr()));
            } else {
                mBinding.giftCardExpiredDateOrCode.setTextColor(getResources().getColor(R.color.FF8F3A16));
                mBinding.giftCardExpiredDateOrCodeCopy.setVisibility(View.VISIBLE);
                mBinding.giftCardExpiredDateOrCode.setText(orderBean.getCardCode());
            }
            // Only a non-empty link gets a listener here. Since isGiftCard stays true, initEvent
            // adds none either, so the exchange button then does nothing on tap.
            if (!orderBean.getCardLink().equals("")) {
                mBinding.tvDownBtn.setOnClickListener(v -> {
                    Intent intent = new Intent(this, WebviewActivity.class);
                    intent.putExtra("title", getString(R.string.exchange));
                    intent.putExtra("url", orderBean.getCardLink());
                    this.startActivity(intent);

                    // After opening the link, the tap is also reported under
                    // "giftcard_first_exchange", tagged with type "order_detail".
                    HashMap<String,Object> params = new HashMap<>();
                    params.put("type","order_detail");
                    EasyConfig.getInstance().getExceptionListener().report("giftcard_first_exchange", params);
                });
            }
            // cardValidity is compared with System.currentTimeMillis, so it is read as epoch
            // milliseconds. A past value hides the exchange button and greys out the card.
            if (orderBean.getCardValidity() < System.currentTimeMillis()) {
                mBinding.tvDownBtn.setVisibility(View.GONE);
                mBinding.giftCardView.setBackgroundResource(R.mipmap.details_card_bg_not);
                mBinding.giftCardImg.setImageResource(R.mipmap.details_card_gift_not);
                mBinding.giftCardTitle.setTextColor(getResources().getColor(R.color.color99000000));
                mBinding.giftCardMoneyNum.setTextColor(getResources().getColor(R.color.color99000000));
                mBinding.giftCardExpiredDateOrCode.setTextColor(getResources().getColor(R.color.color99000000));
            }

            // The redeem help link is shown for every gift card, expired or not.
            mBinding.howtow.setVisibility(View.VISIBLE);
            mBinding.howtow.setOnClickListener(v -> {
                EasyConfig.getInstance().getExceptionListener().report("how_to_redeem_click", null);
                Intent intent = new Intent(this, WebviewActivity.class);
                intent.putExtra("title", getString(R.string.how_giftcard));
                intent.putExtra("url", "https://www.portal.example/doc/sub/redeemgiftcard/index.html");
                this.startActivity(intent);
            });
        } else {
            isGiftCard = false; // the plain card's button closes the page (initEvent)
            mBinding.giftCardView.setVisibility(View.GONE);
            mBinding.stateCard.setVisibility(View.VISIBLE);
            // Status text and colour come from the order's state object; the switch below may
            // overwrite them.
            mBinding.tvStatus.setText(orderBean.getOrderState().getStrId());
            mBinding.tvStatus.setTextColor(orderBean.getOrderState().getColor());
            Utils.setChannelIcon(mBinding.ivChannelImg, orderBean.getChannel());
        }

        // This switch runs for both layouts and changes shared views such as tvAmount, ivStatus,
        // tvMessage and tvFaq.
        switch (state) {
            case 10:
            case 5:
                // States 10 and 5 append a "deduct" marker to the amount and show the malicious
                // message in the state's colour.
                mBinding.tvAmount.setText(monetaryUnit + MainFun.getInstance().getMoneyByFormat(orderBean.getMoneyNumber(),false)
                        +"(" + getString(R.string.with_draw_state_deduct) + ")");
                mBinding.ivStatus.setImageResource(R.mipmap.withdraw_status_refuse);
                mBinding.tvMessage.setText(R.string.malicious_message);
                mBinding.tvMessage.setVisibility(View.VISIBLE);
                mBinding.tvMessage.setTextColor(orderBean.getOrderState().getColor());

                mBinding.tvWithDrawCoin.setTextColor(orderBean.getOrderState().getColor());
                mBinding.ivCopyOrder.setVisibility(View.VISIBLE);
                if (isCanShowFaq) {
                    mBinding.tvFaq.setVisibility(View.VISIBLE);
                }
                break;

            // The case-4 code that follows overwrites this case's message text, colour and amount.
            // From here only the Paytm error view, the FAQ choice and the fail icon survive.
            case 2: // 失败
                mBinding.tvAmount.setText(monetaryUnit + MainFun.getInstance().getMoneyByFormat(orderBean.getMoneyNumber(),false));
                if (orderBean.getChannel().toLowerCase().equals("paytm")){
                    mBinding.viewErrorPaytm.setVisibility(View.VISIBLE);
                }else{
                    if (isCanShowFaq) {
                        mBinding.tvFaq.setVisibility(View.VISIBLE);
                    }
                }
                mBinding.tvMessage.setText(R.string.system_error_mess);
                mBinding.tvMessage.setVisibility(View.VISIBLE);
                mBinding.tvMessage.setTextColor(Color.parseColor("#FFFC772D"));
                mBinding.ivStatus.setImageResource(R.mipmap.withdraw_status_fail);
                mBinding.tvDownBtn.setText(R.string.fill_in_again);
                // falls through to the common failure handling
            case 4:
                mBinding.tvAmount.setText(monetaryUnit + MainFun.getInstance().getMoneyByFormat(orderBean.getMoneyNumber(),false));

                if (isCanShowFaq) {
                    mBinding.tvFaq.setVisibility(View.VISIBLE);
                }
                // Error codes map to messages: "3" gives transfer failed, "4" gives withdrawal
                // failed, "1" or "2" gives account error. Any other code hides the message.
                if (orderBean.getErrCode().equals("3")) {
                    mBinding.tvMessage.setText(R.string.withdraw_status_transfer_failed);
                    mBinding.tvMessage.setVisibility(View.VISIBLE);
                } else if (orderBean.getErrCode().equals("4")) {
                    mBinding.tvMessage.setText(R.string.withdraw_status_withdrawal_failed);
                    mBinding.tvMessage.setVisibility(View.VISIBLE);
                } else if (orderBean.getErrCode().equals("1") || orderBean.getErrCode().equals("2")) {
                    mBinding.tvMessage.setText(R.string.withdraw_status_account_error);
                    mBinding.tvMessage.setVisibility(View.VISIBLE);
                    // For Paytm account errors the Paytm error view takes the place of the FAQ
                    // link that was shown a few lines above.
                    if (orderBean.getChannel().toLowerCase().equals("paytm")){
                        mBinding.viewErrorPaytm.setVisibility(View.VISIBLE);
                        mBinding.tvFaq.setVisibility(View.GONE);
                    }

                } else {
                    mBinding.tvMessage.setVisibility(View.GONE);
                }

                mBinding.ivStatus.setImageResource(R.mipmap.withdraw_status_fail);
                // This replaces the amount set at the start of the case, so failed orders always
                // end with the "return" marker.
                mBinding.tvAmount.setText(monetaryUnit + MainFun.getInstance().getMoneyByFormat(orderBean.getMoneyNumber(),false)
                        + "(" + getString(R.string.with_draw_state_return) + ")");
                mBinding.tvMessage.setTextColor(orderBean.getOrderState().getColor());


                mBinding.tvDownBtn.setText(R.string.fill_in_again);
                break;

            case 3:

                // Success relabels the time row as arrival time and shows a fixed "once work day"
                // text instead of the order time.
                mBinding.ivStatus.setImageResource(R.mipmap.withdraw_status_success);
                mBinding.ivCopyOrder.setVisibility(View.VISIBLE);
                mBinding.tvFaq.setVisibility(View.GONE);
                mBinding.orderTime.setText(R.string.arrival_time);

                mBinding.tvOrderTime.setTextColor(0xFFFC772D);
                mBinding.tvOrderTime.setText(R.string.once_work_day);

                break;

            // Every state not listed above lands here, including 100 and 999.
            default:
                // An UNCLAIMED third-party status is shown as "sent" with the unclaimed message.
                // Any other value is treated as pending review, with an arrival-time tip.
                if (orderBean.getThirdOrderPending().equals("UNCLAIMED")) {//认领中
                    mBinding.ivStatus.setImageResource(R.mipmap.withdraw_status_success);
                    mBinding.tvStatus.setText(R.string.sent);
                    mBinding.tvStatus.setTextColor(Color.parseColor("#FF07B14B"));
                    mBinding.tvMessage.setText(R.string.status_unclaimed);
                    mBinding.tvMessage.setVisibility(View.VISIBLE);
                    mBinding.tvMessage.setTextColor(Color.parseColor("#99000000"));
                    mBinding.tvMessage.setVisibility(View.VISIBLE);
                } else {
                    mBinding.ivStatus.setImageResource(R.mipmap.withdraw_status_review);
                    mBinding.tvAmount.setText(monetaryUnit + MainFun.getInstance().getMoneyByFormat(orderBean.getMoneyNumber(),false)
                            + "(" + getString(R.string.Pending) + ")");
                    mBinding.tvOrderTime.setText(R.string.arrival_time_tip);
                    mBinding.orderTime.setText(R.string.arrival_time);
                }
                mBinding.ivCopyOrder.setVisibility(View.VISIBLE);
                mBinding.tvFaq.setVisibility(View.GONE);
                break;
        }

        // Called last so that isGiftCard already holds its final value.
        initEvent(savedInstanceState);

    }

    public void initEvent(Bundle savedInstanceState) {
        // On the plain layout the bottom button just closes the page. On the gift-card layout it
        // keeps the exchange listener, if any.
        if (!isGiftCard) {
            mBinding.tvDownBtn.setOnClickListener(v -> {
                finish();
            });
        }
        mBinding.ivBack.setOnClickListener(v -> {
            finish();
        });

        // Both copy buttons copy the text as displayed, so the formatting done in initData carries
        // over.
        mBinding.ivCopyOrder.setOnClickListener(view -> ApiParams.copyToClipboard(this, mBinding.tvOrderCode.getText().toString()));
        mBinding.giftCardExpiredDateOrCodeCopy.setOnClickListener(v -> {
            ApiParams.copyToClipboard(this, mBinding.giftCardExpiredDateOrCode.getText().toString());
        });

        mBinding.tvFaq.setOnClickListener(v -> {
            Utils.transFaq(this);
        });
        // The group link is looked up again at click time rather than reused from initData. An
        // empty or null link makes the tap do nothing.
        mBinding.tvWhatsAppJoin.setOnClickListener(v -> {
            String groupLink = null;
            if (MainFun.getInstance().isAr()) {
                groupLink = RemoteManager.getInstance().getConfigInfo().getArGroupLink();
            } else if (MainFun.getInstance().isIN()) {
                groupLink = RemoteManager.getInstance().getConfigInfo().getIndGroupLink();
            } else if (MainFun.getInstance().isID()) {
                groupLink = RemoteManager.getInstance().getConfigInfo().getIdGroupLink();
            }
            // If no app can open the link, startActivity throws. The catch logs it and shows a
            // toast instead of crashing.
            try {
                if (!ApiParams.isNullOrEmpty(groupLink)) {
                    EasyConfig.getInstance().getExceptionListener().report("join_group", null);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(groupLink));
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showLong(R.string.no_can_handle_link);
            }

        });
    }
}
